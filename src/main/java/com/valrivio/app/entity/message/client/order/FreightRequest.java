/*
 * Asks for freight on an order by giving the delivery address, the stores in the order as
 * OrderStoreVo entries, and an action type; each field is nullable and set on its own.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.enums.ActionType;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.vo.AddressVo;
import com.valrivio.app.entity.message.vo.OrderStoreVo;

import java.util.List;

public class FreightRequest extends RequestMessage {

	private static final long serialVersionUID = 2646658815392089188L;

	// 收货地址
	private AddressVo address;
	// 订单店铺列表
	private List<OrderStoreVo> orderStoreList;
	// 动作类型
	private ActionType actionType;

	public AddressVo getAddress() {
		return address;
	}

	public void setAddress(AddressVo address) {
		this.address = address;
	}

	/**
	 * Returned by reference, so changes a caller makes to the list are also seen by this request.
	 */
	public List<OrderStoreVo> getOrderStoreList() {
		return orderStoreList;
	}

	public void setOrderStoreList(List<OrderStoreVo> orderStoreList) {
		this.orderStoreList = orderStoreList;
	}

	public ActionType getActionType() {
		return actionType;
	}

	public void setActionType(ActionType actionType) {
		this.actionType = actionType;
	}

}
