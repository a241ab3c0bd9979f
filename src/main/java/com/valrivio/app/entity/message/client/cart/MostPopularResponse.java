/*
 * The response listing today's most popular products for the cart page, as ProductVo entries
 * beside the inherited status fields.
 */
package com.valrivio.app.entity.message.client.cart;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductVo;

import java.util.List;

/**
 * 购物车今日最受欢迎 (MostPopularForCart) 响应
 */
public class MostPopularResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private List<ProductVo> products;

    public List<ProductVo> getProducts() {
        return products;
    }

    public void setProducts(List<ProductVo> products) {
        this.products = products;
    }
}
