/*
 * Returns a user's logistics or history orders as a list of OrderInfoVo entries, held by reference
 * and null until setOrders is called.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.OrderInfoVo;

import java.util.List;

/**
 * 物流或历史订单信息响应对象
 * 
 */
public class FindUserOrderResponse extends ResponseMessage {
	private static final long serialVersionUID = 5830791348771831563L;
	
	/** 订单信息集合 */
	private List<OrderInfoVo> orders;

	public List<OrderInfoVo> getOrders() {
		return orders;
	}

	public void setOrders(List<OrderInfoVo> orders) {
		this.orders = orders;
	}
}
