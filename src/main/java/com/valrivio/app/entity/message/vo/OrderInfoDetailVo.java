/*
 * Order detail summary for one store: the store name, query type and id, the delivery method, the
 * applied coupon with two money values, a message and a point value. The numeric fields are boxed
 * Integers, so each reads as null when the data leaves it out.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.StoreQueryType;

import java.io.Serializable;

/**
 * 订单详情
 */
public class OrderInfoDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String storeName;
    private StoreQueryType storeQueryType;
    private Long storeId;
    private String deliveryMethod;
    private String couponName;
    /**
     * couponMoney and apportionCouponMoney are separate stored values, and neither is computed
     * from the other here.
     */
    private Integer couponMoney;
    private Integer apportionCouponMoney;
    /**
     * Plain string field that the class only stores.
     */
    private String message;
    /**
     * Nullable like the money fields, so callers must check it before unboxing.
     */
    private Integer point;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public StoreQueryType getStoreQueryType() {
        return storeQueryType;
    }

    public void setStoreQueryType(StoreQueryType storeQueryType) {
        this.storeQueryType = storeQueryType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public Integer getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(Integer couponMoney) {
        this.couponMoney = couponMoney;
    }

    public Integer getApportionCouponMoney() {
        return apportionCouponMoney;
    }

    public void setApportionCouponMoney(Integer apportionCouponMoney) {
        this.apportionCouponMoney = apportionCouponMoney;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }
}
