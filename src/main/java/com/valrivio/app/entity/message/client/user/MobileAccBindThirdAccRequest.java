/*
 * Links a mobile-number account to a third-party login account. loginType says which kind of
 * third-party login, loginName and passwordOrToken carry its credentials, nickName and avatarUrl
 * its profile, and extraJson any further data as a raw string.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 手机号码主动绑定第三方登录帐号 (MobileAccBindThirdAcc) 请求
 */
public class MobileAccBindThirdAccRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private LoginOrRegistType loginType;
    private String mobileNo;
    private String loginName;
    private String nickName;
    private String avatarUrl;
    /**
     * One field serves both cases in its name, so what it holds depends on loginType.
     */
    private String passwordOrToken;
    /**
     * Kept as an unparsed string; nothing here checks that it is valid JSON.
     */
    private String extraJson;

    public LoginOrRegistType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginOrRegistType loginType) {
        this.loginType = loginType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPasswordOrToken() {
        return passwordOrToken;
    }

    public void setPasswordOrToken(String passwordOrToken) {
        this.passwordOrToken = passwordOrToken;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }
}
