package com.valrivio.app.entity.enums;

public enum StoreQueryType {
    Store, SellerStore
}
