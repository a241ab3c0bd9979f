/*
 * Activity categories, each carrying a display memo; setMemo rewrites the memo on the shared
 * constant for every caller.
 */
package com.valrivio.app.entity.enums;

public enum ActivityType {

	General("未分配"),

	Promotions("促销汇"),

	FlashSale("限时特卖"),

	SuperBenefit("超实惠专场")
	;

	private String memo;

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	private ActivityType(String memo) {
		this.memo = memo;
	}
}
