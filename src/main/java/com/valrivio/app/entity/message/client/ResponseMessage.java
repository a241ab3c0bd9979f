package com.valrivio.app.entity.message.client;

import com.valrivio.app.entity.message.client.suport.ErrorMsg;

import java.io.Serializable;

/**
 * 响应消息基类: the status of every answer; the payload fields of a subclass are its siblings.
 */
public class ResponseMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	// 返回码, ErrorMsg code
	private String code;
	// 返回信息
	private String message;

	public boolean succeed() {
		return ErrorMsg.success.getCode().equals(code);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
