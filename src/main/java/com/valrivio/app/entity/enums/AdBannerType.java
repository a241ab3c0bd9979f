package com.valrivio.app.entity.enums;

public enum AdBannerType {
    common, catalog, healthy
}
