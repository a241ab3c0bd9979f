/*
 * Returns a security question as text; the class exposes only a getter, so the field is read-only
 * through its public methods.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 获取密码问题 (GetPwdQuestion) 响应
 */
public class GetPwdQuestionResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private String question;

    public String getQuestion() {
        return question;
    }

}
