/*
 * Request message for a login or registration, holding the chosen login type, the login name and a
 * single credential field, plus optional nickname, IP, avatar URL and an extra JSON string. Every
 * field is a plain property with no checks, so null or empty values pass through unchanged and any
 * validation happens in whatever handles the request.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
  * 用户名密码登录报文
 */

public class LoginRequest extends RequestMessage {
    private static final long serialVersionUID = 6054197791260958376L;
    /**
     * 登入或注册的类型
     */
    private LoginOrRegistType loginType;
    /**
     * 登录时输入的登入名称
     */
    private String loginName;
    /**
     * 用户输入的密码或第三方的令牌
     */
    private String passwordOrToken;
    /**
     * 第三方登录用户的的昵称
     */
    private String nickName;
    /**
     * 登入ip
     */
    private String ip;
    /**
     * 扩展json对象
     */
    private String extraJson;
    /**
     * 用户头像地址
     */
    private String avatarUrl;

    public LoginOrRegistType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginOrRegistType loginType) {
        this.loginType = loginType;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPasswordOrToken() {
        return passwordOrToken;
    }

    /**
     * One field serves both the password and the third-party token case, so a reader must look at
     * loginType before using the value.
     */
    public void setPasswordOrToken(String passwordOrToken) {
        this.passwordOrToken = passwordOrToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Kept as an unparsed string; nothing in this class checks that it is valid JSON.
     */
    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public String getExtraJson() {
        return extraJson;
    }

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}
}
