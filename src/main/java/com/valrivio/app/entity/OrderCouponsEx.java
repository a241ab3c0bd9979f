/*
 * Serializable wrapper for the list of coupons usable on an order; the package-visible list stays
 * null until set.
 */
package com.valrivio.app.entity;

import com.valrivio.app.entity.message.vo.CouponVo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单可用优惠券
 */

public class OrderCouponsEx implements Serializable {

    List<CouponVo> couponVoList;

    public List<CouponVo> getCouponVoList() {
        return couponVoList;
    }

    public void setCouponVoList(List<CouponVo> couponVoList) {
        this.couponVoList = couponVoList;
    }
}
