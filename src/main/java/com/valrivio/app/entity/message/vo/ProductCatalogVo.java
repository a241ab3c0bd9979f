/*
 * Catalog section holding its id, its name and the list of ProductVo entries shown under it.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 首页分类及其商品
 */
public class ProductCatalogVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer catalogId;
    private String name;
    /**
     * The setter stores the list by reference, and the getter returns that same list.
     */
    private List<ProductVo> products;

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductVo> getProducts() {
        return products;
    }

    public void setProducts(List<ProductVo> products) {
        this.products = products;
    }
}
