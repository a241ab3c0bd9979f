/*
 * The ad position request: it names the position and the banner type whose ads are wanted, on top
 * of the common request fields.
 */
package com.valrivio.app.entity.message.client.ad;

import com.valrivio.app.entity.enums.AdBannerType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 获取广告位列表-新接口 (GetAdInfos) 请求
 */
public class GetAdInfoRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String position;
    /**
     * Null until set; only the three AdBannerType values can be given.
     */
    private AdBannerType adBannerType;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public AdBannerType getAdBannerType() {
        return adBannerType;
    }

    public void setAdBannerType(AdBannerType adBannerType) {
        this.adBannerType = adBannerType;
    }
}
