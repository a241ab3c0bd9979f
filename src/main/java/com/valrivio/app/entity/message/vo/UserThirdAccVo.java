package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.LoginOrRegistType;

import java.io.Serializable;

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
