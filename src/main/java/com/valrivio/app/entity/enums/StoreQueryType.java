package com.valrivio.app.entity.enums;

/**
 * 店铺类型: a pharmacy (Store) or a doctor's shop (SellerStore)
 */
public enum StoreQueryType {
    Store, SellerStore
}
