/*
 * One product inside a combo: the combo id, product code, name, image, a combo price and an
 * ordinary price, a Bool marking the main product, and a selection flag.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.Bool;

import java.io.Serializable;

/**
 * 套餐商品; selected is client-side only
 */
public class ProductComboDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long comboId;
    private String productCode;
    private String productName;
    private String productImgUrl;
    /**
     * Both prices are boxed and stored side by side, and no difference or saving is computed here.
     */
    private Integer comboPrice;
    private Integer productPrice;
    /**
     * Declared as the reference type Bool rather than a primitive boolean, so it can be null when
     * the data omits it.
     */
    private Bool isMainProduct;
    /**
     * Primitive flag that stays false until setIsSelected is called.
     */
    private boolean isSelected;

    public Long getComboId() {
        return comboId;
    }

    public void setComboId(Long comboId) {
        this.comboId = comboId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public Integer getComboPrice() {
        return comboPrice;
    }

    public void setComboPrice(Integer comboPrice) {
        this.comboPrice = comboPrice;
    }

    public Integer getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Integer productPrice) {
        this.productPrice = productPrice;
    }

    public Bool getIsMainProduct() {
        return isMainProduct;
    }

    public void setIsMainProduct(Bool isMainProduct) {
        this.isMainProduct = isMainProduct;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
