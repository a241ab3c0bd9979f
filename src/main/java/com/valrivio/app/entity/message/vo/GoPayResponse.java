/*
 * Response message for the settlement page that carries a single payment order number.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 结算页面Response
 * 
 */
public class GoPayResponse extends ResponseMessage {

	private static final long serialVersionUID = 2611108527844111331L;
	/**
	 * 支付单号
	 */
	private Long payOrderNo;

	public Long getPayOrderNo() {
		return payOrderNo;
	}

	public void setPayOrderNo(Long payOrderNo) {
		this.payOrderNo = payOrderNo;
	}

	
}
