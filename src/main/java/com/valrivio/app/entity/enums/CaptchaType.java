/*
 * Purposes a captcha can be issued for, each with a display memo; setMemo changes the shared
 * constant, so later callers see the new memo.
 */
package com.valrivio.app.entity.enums;

public enum CaptchaType {
	
	Regist("注册"),

	/**
	 * 找回密码
	 */
	FindPwd("找回密码"),

	BindBankCard("绑定银行卡"),

    ChangeMobile("更换手机号码"),

	BindMobile("绑定手机号码");

	private String memo;
	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	private CaptchaType(String memo) {
		this.memo = memo;
	}
}
