/*
 * Request message for a logistics lookup that ties carrier and keyword strings to a business order
 * and its status. Every field is a nullable reference with a plain getter and setter. Only the
 * inline note marks the display format as optional, and nothing here enforces which of the other
 * fields must be set.
 */
package com.valrivio.app.entity.message.client.logistics;

import com.valrivio.app.entity.enums.LogisticsType;
import com.valrivio.app.entity.enums.OrderStatus;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 物流请求消息实体
 *
 */
public class LogisticsQueryRequest extends RequestMessage {
	private static final long serialVersionUID = -1438023344L;
	private String order; // 配送方式:快递公司
	private String ord; // 关键字
	private String show; // 显示格式 非必填
	/**
	 * Despite its name, this field holds a LogisticsType enum value, read and written through
	 * getCode and setCode.
	 */
	private LogisticsType code; // 物流类型
	private Long bizOrderNo; // 业务订单号
	private OrderStatus orderStatus; // 订单状态

	public OrderStatus getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(OrderStatus orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getOrd() {
		return ord;
	}

	public void setOrd(String ord) {
		this.ord = ord;
	}

	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public LogisticsType getCode() {
		return code;
	}

	public void setCode(LogisticsType code) {
		this.code = code;
	}

	public Long getBizOrderNo() {
		return bizOrderNo;
	}

	public void setBizOrderNo(Long bizOrderNo) {
		this.bizOrderNo = bizOrderNo;
	}

}
