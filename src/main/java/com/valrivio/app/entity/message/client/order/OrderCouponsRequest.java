/*
 * Sends the user's coupon entries as FindUserCouponsVo items together with an Integer order
 * amount.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.vo.FindUserCouponsVo;

import java.util.List;

public class OrderCouponsRequest extends RequestMessage {

	private static final long serialVersionUID = 476678061137985152L;

	/**优惠劵情况*/
	private List<FindUserCouponsVo> requestVo;
		
	/**
	 * An Integer order amount kept apart from the coupon list; it is null when unset, so it must
	 * be checked before unboxing in arithmetic.
	 */
	private Integer orderMoney;
	
	public List<FindUserCouponsVo> getRequestVo() {
		return requestVo;
	}
	public void setRequestVo(List<FindUserCouponsVo> requestVo) {
		this.requestVo = requestVo;
	}
	public void setOrderMoney(Integer orderMoney) {
		this.orderMoney = orderMoney;
	}
	public Integer getOrderMoney() {
		return orderMoney;
	}

}
