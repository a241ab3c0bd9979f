/*
 * Order lifecycle states with display memos. Declaration order fixes ordinal() and compareTo
 * results, so inserting or reordering constants changes any ordinal-based storage or comparison.
 */
package com.valrivio.app.entity.enums;

public enum OrderStatus {
	
	/**
	 * 待付款
	 */
	Unpay("待付款"),
	
	/**
	 * 待发货
	 */
	Undeliver("待发货"),
	
	/**
	 * 待收货
	 */
	Unreceipt("待收货"),
	
	/**
	 * 待评价
	 */
	Unevaluate("待评价"),
	
	/**
	 * 已完成
	 */
	Complete("已完成"),
	
	/**
	 * 申请退款
	 */
	ApplyRefund("申请退款"),
	
	/**
	 * 拒绝退款
	 */
	RefuseRefund("拒绝退款"),
	
	/**
	 * 已退款
	 */
	Refunded("已退款"),
	
	/**
	 * 已取消
	 */
	Cancel("已取消"),
	
	/**
	 * 已关闭
	 */
	Closed("已关闭")
	;

	private String memo;
	
	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	private OrderStatus(String memo) {
		this.memo = memo;
	}

}
