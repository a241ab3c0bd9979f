/*
 * Serializable result of a multi-store discount calculation: the PromotionType applied, the
 * discount amount and the activity name.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.PromotionType;

import java.io.Serializable;

/**
 * 多门店优惠计算出来的结果类。
 * 
 */
public class ProductCoForOrderStoresDisVo implements Serializable{

	private static final long serialVersionUID = 6944237289676978677L;
	private PromotionType promotionType;
	/**
	 * Integer, so null is possible. Nothing checks its sign or range.
	 */
	private Integer discountMoney;
	private String disActivityName;
	
	
	
	/**
	 * super() here only runs Object's constructor, so all three fields stay null.
	 */
	public ProductCoForOrderStoresDisVo() {
		super();
	}
	/**
	 * Sets all three fields at once. discountMoney may be passed as null because it is an Integer.
	 */
	public ProductCoForOrderStoresDisVo(PromotionType promotionType, Integer discountMoney, String disActivityName) {
		this.promotionType = promotionType;
		this.discountMoney = discountMoney;
		this.disActivityName = disActivityName;
	}
	public PromotionType getPromotionType() {
		return promotionType;
	}
	public void setPromotionType(PromotionType promotionType) {
		this.promotionType = promotionType;
	}
	public Integer getDiscountMoney() {
		return discountMoney;
	}
	public void setDiscountMoney(Integer discountMoney) {
		this.discountMoney = discountMoney;
	}
	public String getDisActivityName() {
		return disActivityName;
	}
	public void setDisActivityName(String disActivityName) {
		this.disActivityName = disActivityName;
	}
}
