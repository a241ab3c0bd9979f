/*
 * Changes the withdrawal password by one of two routes named by modifyType: ByPassword goes with
 * oldPassword, ByQuestion with question and answer. password and confirmPwd carry the new value
 * twice, and this class neither compares them nor requires any field for either route.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 修改提现密码 (ModifyWithdrawPwd) 请求
 */
public class ModifyWithdrawPwdRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String oldPassword;
    private String password;
    private String confirmPwd;
    private String question;
    private String answer;
    private ModifyWithdrawPwdType modifyType;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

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

    public ModifyWithdrawPwdType getModifyType() {
        return modifyType;
    }

    public void setModifyType(ModifyWithdrawPwdType modifyType) {
        this.modifyType = modifyType;
    }

    /**
     * 修改方式: with the old password, or with the security question.
     */
    public enum ModifyWithdrawPwdType {
        /**
         * Declaration order gives ordinals 0 and 1; if the mode is ever stored or sent by ordinal,
         * reordering or inserting constants changes its meaning.
         */
        ByPassword, ByQuestion
    }
}
