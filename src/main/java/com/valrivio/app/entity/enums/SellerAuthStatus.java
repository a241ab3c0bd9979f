package com.valrivio.app.entity.enums;

/**
 * 卖家认证状态
 */
public enum SellerAuthStatus {
}
