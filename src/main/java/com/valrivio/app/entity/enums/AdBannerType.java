package com.valrivio.app.entity.enums;

/**
 * 广告位类型; the name is part of the ad position key
 */
public enum AdBannerType {
    common, catalog, healthy
}
