package com.valrivio.app.entity.enums;

/**
 * 清单包状态: Create until first opened, then Unused
 */
public enum RecipeStatus {
    Create, Unused
}
