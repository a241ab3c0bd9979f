/*
 * Coupon acquisition methods; Buyer is the only method declared here.
 */
package com.valrivio.app.entity.enums;

/**
 * 优惠券获取方式
 */
public enum ObtainType {
    Buyer
}
