/*
 * Response message carrying the products of a "guess you like" recommendation list. The setter
 * stores the given list reference and the getter returns it as is, or null when it was never set.
 */
package com.valrivio.app.entity.message.client.cart;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductVo;

import java.util.List;

public class SupposeLikeResponse extends ResponseMessage {

    private static final long serialVersionUID = 4828855027090668103L;
    /**
     * 猜你喜欢商品集合
     */
    private List<ProductVo> products;
    /**
     * @param products the products to set
     */
    public void setProducts(List<ProductVo> products) {
        this.products = products;
    }
    /**
     * @return the products
     */
    public List<ProductVo> getProducts() {
        return products;
    }

}
