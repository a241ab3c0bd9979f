/*
 * First-time setup of the withdrawal password: the password entered twice and a security question
 * with its answer. No comparison of password and confirmPwd happens here, and all four are stored
 * as sent, so null or empty values pass through.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 设置提现密码 (SetWithdrawPwd) 请求
 */
public class SetWithdrawPwdRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String password;
    private String confirmPwd;
    private String question;
    private String answer;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPwd() {
        return confirmPwd;
    }

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }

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
}
