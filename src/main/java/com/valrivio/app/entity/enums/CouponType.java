/*
 * Coupon scopes (store, product, platform) with display memos; setMemo mutates the shared
 * constant.
 */
package com.valrivio.app.entity.enums;

public enum CouponType {
	Store("店铺优惠券"),
	Product("商品优惠券"),	
	Platform("平台优惠券"),
	;
	
	private String memo;
	
	public String getMemo() {
		return memo;
	}
	
	public void setMemo(String memo) {
		this.memo = memo;
	}
	
	private CouponType(String memo) {
		this.memo = memo;
	}
}
