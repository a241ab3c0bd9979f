package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductVo;

import java.util.List;

public class HotCatalogProductListResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private List<ProductVo> products;

    public List<ProductVo> getProducts() {
        return products;
    }

    public void setProducts(List<ProductVo> products) {
        this.products = products;
    }
}
