/*
 * Serializable cart group: one store's name and its ProductVo list, plus a selection flag. Plain
 * accessors only; the list reference is stored and returned without copying.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车中一个店铺的商品; selected is client-side only
 */
public class ShoppingCartVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String storeName;
    private List<ProductVo> products;
    /**
     * Primitive boolean, so a new instance starts unselected (false), never null.
     */
    private boolean isSelected;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<ProductVo> getProducts() {
        return products;
    }

    public void setProducts(List<ProductVo> products) {
        this.products = products;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
