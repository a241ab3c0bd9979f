/*
 * Shareable targets: a Product, a Store or a SellerStore.
 */
package com.valrivio.app.entity.enums;

/**
 * 分享类型
 */
public enum ShareType {
    Product, Store, SellerStore
}
