/*
 * Serializable promotion card holding three independent strings: the activity's display name, a
 * picture URL and a static URL. The class has plain getters and setters with no checks, so any of
 * the three may be null or empty.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 促销活动卡片
 */
public class PromotionVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String activityName;
    private String activityPicUrl;
    private String staticUrl;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityPicUrl() {
        return activityPicUrl;
    }

    public void setActivityPicUrl(String activityPicUrl) {
        this.activityPicUrl = activityPicUrl;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }
}
