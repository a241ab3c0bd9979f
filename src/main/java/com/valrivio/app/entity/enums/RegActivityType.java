/*
 * Registration activity kinds, each with a fixed text label.
 */
package com.valrivio.app.entity.enums;

/**
 * 注册活动类型
 */
public enum RegActivityType {
	Seller("注册的卖家"), Buyer("注册的买家"), InviteSeller("邀请专家"), InviteBuyer("邀请买家");
	private String text;

	RegActivityType(String text) {
		this.text = text;
	}

	/**
	 * Only the exact name "Seller" gives Seller; every other name gives Buyer, and a null name
	 * throws NullPointerException.
	 */
	public static RegActivityType getSelfRegType(String name) {
		return name.equals(Seller.name()) ? Seller : Buyer;
	}

	public String getText() {
		return text;
	}

}
