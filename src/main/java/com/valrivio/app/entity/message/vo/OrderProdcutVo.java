/*
 * Serializable order line that names a product code, a count and the seller's ids, with
 * constructors for the usual field sets.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 订单商品vo
 *
 */
public class OrderProdcutVo implements Serializable {

    private static final long serialVersionUID = 3543647019616553830L;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public OrderProdcutVo() {
    }

    /**
     * Leaves sellerNo null. For example, new OrderProdcutVo("A1", 2, 7L) gives productCode "A1",
     * count 2, sellerStoreId 7 and sellerNo null.
     */
    public OrderProdcutVo(String productCode, Integer count, Long sellerStoreId) {
        this.productCode = productCode;
        this.count = count;
        this.sellerStoreId = sellerStoreId;
    }

    /**
     * The argument order is code, count, sellerNo, sellerStoreId. Swapping the two Long ids still
     * compiles but stores each id in the other field.
     */
    public OrderProdcutVo(String productCode, Integer count, Long sellerNo, Long sellerStoreId) {
        this.productCode = productCode;
        this.count = count;
        this.sellerNo = sellerNo;
        this.sellerStoreId = sellerStoreId;
    }

    /**
     * 卖家编码
     */
    private Long sellerNo;
    /**
     * 商品Code
     */
    private String productCode;
    /**
     * 数量
     */
    private Integer count;
    /**
     * 商家编号。
     */
    private Long sellerStoreId;

    public Long getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(Long sellerNo) {
        this.sellerNo = sellerNo;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * No check is made, so zero, negative or null counts pass through.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    public void setSellerStoreId(Long sellerStoreId) {
        this.sellerStoreId = sellerStoreId;
    }

    public Long getSellerStoreId() {
        return sellerStoreId;
    }
}
