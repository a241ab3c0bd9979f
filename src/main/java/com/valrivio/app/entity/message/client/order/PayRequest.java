/*
 * Asks to pay a pay order, identified by payOrderId, with the payment password supplied as a
 * String; both fields are nullable and set independently by their setters.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 订单支付请求对象
 * 
 */
public class PayRequest extends RequestMessage {

	private static final long serialVersionUID = 4667915826648052367L;
	
	/** 支付单号 */
	private Long payOrderId;
	
	/** 支付密码*/
	private String password;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Long getPayOrderId() {
		return payOrderId;
	}

	public void setPayOrderId(Long payOrderId) {
		this.payOrderId = payOrderId;
	}
}
