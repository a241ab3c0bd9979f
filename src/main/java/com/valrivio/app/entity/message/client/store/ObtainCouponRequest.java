/*
 * Request to claim a coupon: the store and coupon ids locate it, and obtainType tells how it is
 * being obtained. The ids are boxed Longs, so a missing id reads as null rather than zero.
 */
package com.valrivio.app.entity.message.client.store;

import com.valrivio.app.entity.enums.ObtainType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 用户领取优惠券 (ObtainCoupon) 请求
 */
public class ObtainCouponRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private Long storeId;
    private Long couponId;
    private ObtainType obtainType;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public ObtainType getObtainType() {
        return obtainType;
    }

    public void setObtainType(ObtainType obtainType) {
        this.obtainType = obtainType;
    }
}
