/*
 * Response message reporting whether a withdrawal password has been set.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.ResponseMessage;

/**
  * 设置提现密码响应报文
 */

public class SetWithdrawPwdResponse extends ResponseMessage {

	private static final long serialVersionUID = -8839173300054194851L;
	
	/**
	 * 是否已经设置交易密码
	 */
	private Bool hasWithdrawPwd = Bool.FALSE ;

	/**
	 * The field starts as Bool.FALSE, so an untouched response reports no password; passing null
	 * here replaces that default with null.
	 */
	public void setHasWithdrawPwd(Bool hasWithdrawPwd) {
		this.hasWithdrawPwd = hasWithdrawPwd;
	}

	public Bool getHasWithdrawPwd() {
		return hasWithdrawPwd;
	}
	

}
