package com.valrivio.app.entity.enums;

/**
 * 性别
 */
public enum GenderType {
}
