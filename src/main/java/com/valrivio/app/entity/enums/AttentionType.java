package com.valrivio.app.entity.enums;

public enum AttentionType {
    Store, SellerStore
}
