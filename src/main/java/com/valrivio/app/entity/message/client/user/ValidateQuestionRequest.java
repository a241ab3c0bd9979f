/*
 * Submits an answer to a security question: the question text, the answer, and a PasswordType
 * saying which password's question it is. All three are stored as sent, with no trimming or case
 * change.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.PasswordType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 验证密保问题 (ValidateQuestion) 请求
 */
public class ValidateQuestionRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String question;
    private String answer;
    private PasswordType passwordType;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public PasswordType getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(PasswordType passwordType) {
        this.passwordType = passwordType;
    }
}
