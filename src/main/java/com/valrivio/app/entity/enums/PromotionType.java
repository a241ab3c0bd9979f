package com.valrivio.app.entity.enums;

public enum PromotionType {
    FullGivingProduct, FullGivingCoupons
}
