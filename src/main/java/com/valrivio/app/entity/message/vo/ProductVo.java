/*
 * Product entry used in listings and the cart: code, name, two prices, an image, an rxFlag, seller
 * and store identifiers, count and total values, order-limit settings and a selection flag.
 * Reference-typed fields stay null until set, while isSelected starts as false.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.Bool;

import java.io.Serializable;

/**
 * 商品; selected is client-side only (cart)
 */
public class ProductVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String productCode;
    private String productName;
    /**
     * productSalesPrice and productPrice are stored side by side, and no relation between them is
     * enforced or computed here.
     */
    private Integer productSalesPrice;
    private Integer productPrice;
    private String productImgUrl;
    private Bool rxFlag;
    /**
     * sellerNo, sellerStoreId and storeId are three separate ids, and none is filled from another,
     * so each must be set on its own.
     */
    private Long sellerNo;
    private Long sellerStoreId;
    private Long storeId;
    private String storeName;
    /**
     * productCount and total are independent boxed values, and total is not computed from the
     * count and a price here.
     */
    private Integer productCount;
    private Integer total;
    /**
     * isLimitedOrder and limitedOrderNumber are stored apart, and nothing here caps productCount
     * at the limit, so any such check happens in the caller.
     */
    private Bool isLimitedOrder;
    private Integer limitedOrderNumber;
    /**
     * Primitive flag, false on construction, written through setIsSelected and read through
     * isSelected.
     */
    private boolean isSelected;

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

    public Integer getProductSalesPrice() {
        return productSalesPrice;
    }

    public void setProductSalesPrice(Integer productSalesPrice) {
        this.productSalesPrice = productSalesPrice;
    }

    public Integer getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Integer productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public Bool getRxFlag() {
        return rxFlag;
    }

    public void setRxFlag(Bool rxFlag) {
        this.rxFlag = rxFlag;
    }

    public Long getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(Long sellerNo) {
        this.sellerNo = sellerNo;
    }

    public Long getSellerStoreId() {
        return sellerStoreId;
    }

    public void setSellerStoreId(Long sellerStoreId) {
        this.sellerStoreId = sellerStoreId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Bool getIsLimitedOrder() {
        return isLimitedOrder;
    }

    public void setIsLimitedOrder(Bool isLimitedOrder) {
        this.isLimitedOrder = isLimitedOrder;
    }

    public Integer getLimitedOrderNumber() {
        return limitedOrderNumber;
    }

    public void setLimitedOrderNumber(Integer limitedOrderNumber) {
        this.limitedOrderNumber = limitedOrderNumber;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
