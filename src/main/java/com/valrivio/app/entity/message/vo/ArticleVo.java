/*
 * Article card data made of a title, a cover image string, a snippet, and two link strings,
 * clickUrl and shareUrl, which are held separately.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 资讯文章
 */
public class ArticleVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    /**
     * All fields are plain strings; the URL fields are not parsed or checked here.
     */
    private String coverImgUrl;
    private String snippet;
    private String clickUrl;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
