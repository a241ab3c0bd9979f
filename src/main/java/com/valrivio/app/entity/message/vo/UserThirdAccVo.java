/*
 * Serializable record of one bound third-party account. It holds only the LoginOrRegistType used
 * for that binding, with a getter and a setter.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.LoginOrRegistType;

import java.io.Serializable;

/**
 * 绑定的第三方账号
 */
public class UserThirdAccVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private LoginOrRegistType loginType;

    public LoginOrRegistType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginOrRegistType loginType) {
        this.loginType = loginType;
    }
}
