/*
 * FullGivingProduct and FullGivingCoupons are the two promotion kinds declared here.
 */
package com.valrivio.app.entity.enums;

/**
 * 促销类型
 */
public enum PromotionType {
    FullGivingProduct, FullGivingCoupons
}
