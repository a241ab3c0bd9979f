/*
 * Follow targets: Store or SellerStore, the two kinds declared here.
 */
package com.valrivio.app.entity.enums;

/**
 * 关注类型
 */
public enum AttentionType {
    Store, SellerStore
}
