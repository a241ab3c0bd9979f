/*
 * Extends OrderStoreVo, so each instance carries the inherited store id, product list and combo
 * id, plus a coupon id, a freight entry and a memo used when creating an order.
 */
package com.valrivio.app.entity.message.vo;

/**
 * 生单商家
 * 
 */
public class CreateOrderStoreVo extends OrderStoreVo {
	
	private static final long serialVersionUID = -5509929419607378342L;
	/**
	 * 优惠券Id
	 */
	private Long couponId;

	/**
	 * OrderStoreFreightVo has its own storeId. Nothing here keeps that value equal to the
	 * inherited storeId.
	 */
	private OrderStoreFreightVo freight;
	
	private String memo;
	
	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}
	public Long getCouponId() {
		return couponId;
	}

	public void setFreight(OrderStoreFreightVo freight) {
		this.freight = freight;
	}
	public OrderStoreFreightVo getFreight() {
		return freight;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getMemo() {
		return memo;
	}

}
