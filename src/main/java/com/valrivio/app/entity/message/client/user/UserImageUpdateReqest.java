/*
 * Carries the new avatar image address as a plain string; the class uploads nothing and checks no
 * format.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 修改头像 (UpdateUserImage) 请求
 */
public class UserImageUpdateReqest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
