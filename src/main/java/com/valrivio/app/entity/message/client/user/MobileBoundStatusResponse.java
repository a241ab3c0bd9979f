/*
 * Response message telling the client whether its account already has a mobile number bound, along
 * with the account's nickname, login type, member number and login name.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 手机绑定状态响应对象
 */
public class MobileBoundStatusResponse extends ResponseMessage {
	
	private static final long serialVersionUID = 982437332L;

	/**
	 * 用户昵称
	 */
	private String nickName;
	
	/**
	 * 是否已经绑定手机号码
	 */
	private boolean hasBound;
	
	/**
	 * 登录类型
	 */
	private LoginOrRegistType loginType;
	
	/**
	 * 会员号
	 */
	private Long userNo;
	
	/**
	 * 用户登录名
	 */
	private String loginName;

	/**
	 * The boolean is exposed through isHasBound/setHasBound, so bean-based serializers see the
	 * property as hasBound; as a primitive it reads false until set.
	 */
	public boolean isHasBound() {
		return hasBound;
	}

	public void setHasBound(boolean hasBound) {
		this.hasBound = hasBound;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public LoginOrRegistType getLoginType() {
		return loginType;
	}

	public void setLoginType(LoginOrRegistType loginType) {
		this.loginType = loginType;
	}

	/**
	 * Long rather than long, so this stays null when no member number is filled in.
	 */
	public Long getUserNo() {
		return userNo;
	}

	public void setUserNo(Long userNo) {
		this.userNo = userNo;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

}
