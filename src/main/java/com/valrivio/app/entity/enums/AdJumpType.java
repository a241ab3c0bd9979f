/*
 * Targets an advert can jump to, each with a display memo; name() returns the lowercase,
 * underscored constant identifier.
 */
package com.valrivio.app.entity.enums;

public enum AdJumpType {

	web_url("网址"),

	act_promotion("促销活动"),

	act_flashsale("限时特卖"),

	product_detail("单品"),
	;

	private String memo;

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	private AdJumpType(String memo) {
		this.memo = memo;
	}
}
