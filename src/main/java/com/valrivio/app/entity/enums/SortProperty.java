/*
 * Sort criteria with memo labels; the constructor stores each memo through the public setter.
 */
package com.valrivio.app.entity.enums;

public enum SortProperty {
	SaleNumber("销量"), Price("价格"), Polular("人气");

	SortProperty(String memo) {
		setMemo(memo);
	}

	private String memo;

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getMemo() {
		return memo;
	}
}
