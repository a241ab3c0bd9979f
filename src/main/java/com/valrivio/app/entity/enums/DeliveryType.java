package com.valrivio.app.entity.enums;

/**
 * 配送方式
 */
public enum DeliveryType {
}
