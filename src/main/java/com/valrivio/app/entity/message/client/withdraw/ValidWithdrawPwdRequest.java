/*
 * Request message that carries the withdraw password to be checked, holding the string exactly as
 * given.
 */
package com.valrivio.app.entity.message.client.withdraw;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 验证提现密码
 * 
 */
public class ValidWithdrawPwdRequest extends RequestMessage {
	
	private static final long serialVersionUID = -2071048412920080685L;
	
	/**
	 * 提现密码
	 */
	private String withdrawPassword;

	public String getWithdrawPassword() {
		return withdrawPassword;
	}

	public void setWithdrawPassword(String withdrawPassword) {
		this.withdrawPassword = withdrawPassword;
	}
	
	

}
