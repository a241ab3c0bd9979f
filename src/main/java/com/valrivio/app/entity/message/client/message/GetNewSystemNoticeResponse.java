/*
 * The response naming the notice to show now: an id and an address for its page, both strings that
 * stay null until set.
 */
package com.valrivio.app.entity.message.client.message;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 获取当前时间需要推送的公告 (GetNewSystemNotice) 响应
 */
public class GetNewSystemNoticeResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private String noticeId;
    private String noticeUrl;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }
}
