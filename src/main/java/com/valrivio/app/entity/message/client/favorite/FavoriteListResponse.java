/*
 * The response holding one page of favorite products as ProductVo entries; check succeed() before
 * reading the list, which stays null until set.
 */
package com.valrivio.app.entity.message.client.favorite;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductVo;

import java.util.List;

/**
 * 我的收藏 (FavoriteList) 响应
 */
public class FavoriteListResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private List<ProductVo> productList;

    public List<ProductVo> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductVo> productList) {
        this.productList = productList;
    }
}
