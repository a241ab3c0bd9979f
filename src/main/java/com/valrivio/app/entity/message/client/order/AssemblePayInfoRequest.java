/*
 * Names a pay order by its number and the payment provider to assemble payment information for;
 * both are nullable and set independently, so a reader has to check that each one is present.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.enums.PaymentProvider;
import com.valrivio.app.entity.message.client.RequestMessage;

public class AssemblePayInfoRequest extends RequestMessage {

	private static final long serialVersionUID = 5384903415732L;

	private Long payOrderNo;

	private PaymentProvider payMethod;

	public Long getPayOrderNo() {
		return payOrderNo;
	}

	public void setPayOrderNo(Long payOrderNo) {
		this.payOrderNo = payOrderNo;
	}

	public PaymentProvider getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(PaymentProvider payMethod) {
		this.payMethod = payMethod;
	}

}
