/*
 * Request message for binding or unbinding a mobile number, carrying the number, login password,
 * SMS code, a bind/unbind flag and, for unbinding, the login type to drop.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 绑定新的手机号码的请求参数信息
 */
public class ThirdAccountBindMobileRequest extends RequestMessage {
	
	private static final long serialVersionUID = 143565L;
	
	/**
	 * 手机号码
	 */
	private String mobileNo;
	
	/**
	 * 登录密码
	 */
	private String loginPwd;
	
	/**
	 * 手机短信验证码
	 */
	private String smsCode;
	
	/**
	 * 状态  true 表示解绑, false 表示绑定
	 */
	private boolean isUnbind;

	/**
	 * 表示如果是解绑的情况下, 需要提供一个解绑登录类型过来
	 */
	private LoginOrRegistType unbindLoginType;
	
	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	/**
	 * The field is a primitive boolean, so it defaults to false, meaning a bind request unless
	 * setUnbind(true) is called.
	 */
	public boolean isUnbind() {
		return isUnbind;
	}

	/**
	 * The accessor pair isUnbind/setUnbind makes the bean property name unbind, not isUnbind, for
	 * serializers that go by getters and setters.
	 */
	public void setUnbind(boolean isUnbind) {
		this.isUnbind = isUnbind;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public LoginOrRegistType getUnbindLoginType() {
		return unbindLoginType;
	}

	public void setUnbindLoginType(LoginOrRegistType unbindLoginType) {
		this.unbindLoginType = unbindLoginType;
	}

	
}
