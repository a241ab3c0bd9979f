/*
 * Order-source values; ProductCombo is the only source declared here.
 */
package com.valrivio.app.entity.enums;

/**
 * 下单来源
 */
public enum ActionType {
    ProductCombo
}
