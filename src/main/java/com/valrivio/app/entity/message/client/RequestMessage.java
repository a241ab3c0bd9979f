/*
 * The common fields every request carries: client and user type, login token and user id, a
 * timestamp and a signature. Subclasses add their own parameters; this class only stores values
 * and computes none of them.
 */
package com.valrivio.app.entity.message.client;

import com.valrivio.app.entity.enums.ClientType;
import com.valrivio.app.entity.enums.UserType;

/**
 * 请求消息基类: the transport (OkHttpRequestor.checkMsg) fills these before signing.
 */
public class RequestMessage extends Message {

	private static final long serialVersionUID = 1L;
	// 客户端类型
	private ClientType clientType;
	// 用户类型
	private UserType userType;
	// 登录令牌, only for a logged-in user
	private String token;
	/**
	 * Boxed, so it stays null until set, unlike a primitive that would default to 0.
	 */
	private Long userId;
	// yyyyMMddHHmmss
	private String timestamp;
	// md5 签名
	private String sign;

	public ClientType getClientType() {
		return clientType;
	}

	public void setClientType(ClientType clientType) {
		this.clientType = clientType;
	}

	public UserType getUserType() {
		return userType;
	}

	public void setUserType(UserType userType) {
		this.userType = userType;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	/**
	 * Stores the signature as given; nothing here computes or checks it.
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}
}
