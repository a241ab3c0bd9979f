/*
 * Reports the result of submitting an order: the order numbers created, a single pay order number,
 * the total pay amount, and the products whose stock was short.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductVo;

import java.util.List;

/**
 * 提交订单响应对象
 * 
 */
public class CreateOrderResponse extends ResponseMessage {

	private static final long serialVersionUID = 32506521859227248L;

	/** 订单总金额（按订单） */
	private Integer orderPayMoney;

	/** 单号列表 */
	private List<Long> orderNoList;

	/** 支付单号 */
	private Long payOrderNo;
	
	/** 库存不足提示 */
	private List<ProductVo> errorAmountList;

	public Integer getOrderPayMoney() {
		return orderPayMoney;
	}

	public void setOrderPayMoney(Integer orderPayMoney) {
		this.orderPayMoney = orderPayMoney;
	}

	public List<Long> getOrderNoList() {
		return orderNoList;
	}

	public void setOrderNoList(List<Long> orderNoList) {
		this.orderNoList = orderNoList;
	}

	public Long getPayOrderNo() {
		return payOrderNo;
	}

	public void setPayOrderNo(Long payOrderNo) {
		this.payOrderNo = payOrderNo;
	}

	public List<ProductVo> getErrorAmountList() {
		return errorAmountList;
	}

	public void setErrorAmountList(List<ProductVo> errorAmountList) {
		this.errorAmountList = errorAmountList;
	}

}
