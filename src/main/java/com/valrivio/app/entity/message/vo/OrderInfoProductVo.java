/*
 * One product line in an order: code, name, sales price, count and image.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 订单商品
 */
public class OrderInfoProductVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String productCode;
    private String productName;
    /**
     * The price and the count are boxed Integers, and the class does not multiply them into a line
     * total. A caller that does must check for null first, or unboxing throws
     * NullPointerException.
     */
    private Integer productSalesPrice;
    private Integer count;
    private String productImgUrl;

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

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }
}
