package com.valrivio.app.entity.enums;

/**
 * 套餐类型: Fixed sells all items together
 */
public enum ComboType {
    Fixed
}
