/*
 * Content a client needs in order to share something: a theme line, body text, an image address
 * and the link to share. All four are plain strings with no format check, so a malformed address
 * passes through unchanged.
 */
package com.valrivio.app.entity.message.client.share;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 获取分享内容 (GetShareContent) 响应
 */
public class GetShareContentResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private String theme;
    private String content;
    private String imgUrl;
    private String shareUrl;

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
