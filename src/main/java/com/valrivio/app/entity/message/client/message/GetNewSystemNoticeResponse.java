package com.valrivio.app.entity.message.client.message;

import com.valrivio.app.entity.message.client.ResponseMessage;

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
