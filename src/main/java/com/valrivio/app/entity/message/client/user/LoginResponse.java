/*
 * Result of a login: the user's id and token, the LoginOrRegistType used, and the nickname and
 * avatar address to show. All fields are boxed or object types, so any may be null when not
 * filled.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 登录 (Login) 响应
 */
public class LoginResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private Long userId;
    /**
     * Opaque to this class: nothing here sets or checks its format or lifetime.
     */
    private String token;
    private LoginOrRegistType loginType;
    private String nickName;
    private String avatarUrl;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LoginOrRegistType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginOrRegistType loginType) {
        this.loginType = loginType;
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
}
