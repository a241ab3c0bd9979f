/*
 * Feedback message from a user: the text itself and a mobile number sent with it, both plain
 * strings stored exactly as given, with no length or format check.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 留言 (CreateFeedback) 请求
 */
public class CreateFeedbackReqest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String mobile;
    private String content;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
