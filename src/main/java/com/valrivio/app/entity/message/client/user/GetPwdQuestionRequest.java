/*
 * Request message naming the password type whose security questions the client wants; this type is
 * the only field added to RequestMessage.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.PasswordType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
  * 获取密码密保问题请求报文
 */

public class GetPwdQuestionRequest extends RequestMessage {

    private static final long serialVersionUID = -327326530351927504L;
    /**
     * 认证的密码类型
     */
    private PasswordType passwordType;

	/**
	 * No check here; null is stored as is.
	 */
	public void setPasswordType(PasswordType passwordType) {
		this.passwordType = passwordType;
	}

	public PasswordType getPasswordType() {
		return passwordType;
	}
    
	
}
