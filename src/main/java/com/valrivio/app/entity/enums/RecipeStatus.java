package com.valrivio.app.entity.enums;

public enum RecipeStatus {
    Create, Unused
}
