/*
 * Password reset request: the account's mobile, the new password, a verification code, and a
 * PasswordType choosing which password is reset.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.PasswordType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 忘记密码 (ForgotPassWord) 请求
 */
public class ForgotPwdRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String mobile;
    /**
     * Stored as sent, with no hashing or strength check in this class.
     */
    private String passWord;
    private String validCode;
    private PasswordType passWordType;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public PasswordType getPassWordType() {
        return passWordType;
    }

    public void setPassWordType(PasswordType passWordType) {
        this.passWordType = passWordType;
    }
}
