/*
 * The response listing hot-selling health products as ProductVo entries beside the inherited code
 * and message fields.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductVo;

import java.util.List;

/**
 * 空中药房-健康热卖类-产品列表 (HotCatalogProductList) 响应
 */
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
