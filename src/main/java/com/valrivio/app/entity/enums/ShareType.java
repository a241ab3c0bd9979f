package com.valrivio.app.entity.enums;

public enum ShareType {
    Product, Store, SellerStore
}
