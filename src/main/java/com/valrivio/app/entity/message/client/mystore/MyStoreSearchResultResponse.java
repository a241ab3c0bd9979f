/*
 * The response for a search within the expert's own store, returning matching products as
 * ProductVo entries beside the inherited code and message.
 */
package com.valrivio.app.entity.message.client.mystore;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductVo;

import java.util.List;

/**
 * 专家版店铺内搜索 (SearchInMyStore) 响应
 */
public class MyStoreSearchResultResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private List<ProductVo> productList;

    public List<ProductVo> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductVo> productList) {
        this.productList = productList;
    }
}
