/*
 * Store business kinds; DirectSaleStore is the only kind declared here.
 */
package com.valrivio.app.entity.enums;

/**
 * 店铺经营类型
 */
public enum StoreType {
    DirectSaleStore
}
