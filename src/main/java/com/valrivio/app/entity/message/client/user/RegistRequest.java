/*
 * Registration request: the name to register under, its password, a verification code and a
 * LoginOrRegistType giving the kind of registration. registName is a generic string rather than a
 * mobile field, so what kind of name it holds is not fixed by this class.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 注册 (Regist) 请求
 */
public class RegistRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String registName;
    private String password;
    private String validCode;
    private LoginOrRegistType registType;

    public String getRegistName() {
        return registName;
    }

    public void setRegistName(String registName) {
        this.registName = registName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public LoginOrRegistType getRegistType() {
        return registType;
    }

    public void setRegistType(LoginOrRegistType registType) {
        this.registType = registType;
    }
}
