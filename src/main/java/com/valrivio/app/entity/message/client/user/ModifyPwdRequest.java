/*
 * Password change request: the current password, the replacement and a PasswordType choosing which
 * password changes. Unlike the forgot-password request it carries no mobile or verification code,
 * so the old password is the only proof it offers.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.PasswordType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 修改密码 (ModifyPassWord) 请求
 */
public class ModifyPwdRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String oldPassWord;
    private String passWord;
    private PasswordType passWordType;

    public String getOldPassWord() {
        return oldPassWord;
    }

    public void setOldPassWord(String oldPassWord) {
        this.oldPassWord = oldPassWord;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public PasswordType getPassWordType() {
        return passWordType;
    }

    public void setPassWordType(PasswordType passWordType) {
        this.passWordType = passWordType;
    }
}
