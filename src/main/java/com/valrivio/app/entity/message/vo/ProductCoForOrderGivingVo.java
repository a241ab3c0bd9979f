/*
 * Serializable record of a gift product tied to a promotion. It holds the PromotionType, an
 * amount, the number of gift items, an activity description, and the product's code, name, image
 * address and coupon amount.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.PromotionType;

import java.io.Serializable;

/**
 * 送赠商品信息
 * 
 */
public class ProductCoForOrderGivingVo implements Serializable{

	private static final long serialVersionUID = 6944237289676978677L;
	
	private PromotionType promotionType;
	/**
	 * A primitive long, so it reads 0 rather than null when never set, unlike couponMoney.
	 */
	private long money;
	/**
	 * A primitive int that defaults to 0, so a count of 0 cannot be told apart from a count that
	 * was never set.
	 */
	private int giveProductCount;
	private String activityDescription;
	/**
	 * 商品编码
	 */
	private String productCode;
	
	/**
	 * 商品名称
	 */
	private String name;
	
	/**
	 * 商品图片地址
	 */
	private String productImgUrl;
	/**
	 * 抵用金额。
	 */
	private Integer couponMoney;
	
	public PromotionType getPromotionType() {
		return promotionType;
	}
	public void setPromotionType(PromotionType promotionType) {
		this.promotionType = promotionType;
	}
	public long getMoney() {
		return money;
	}
	public void setMoney(long money) {
		this.money = money;
	}
	public int getGiveProductCount() {
		return giveProductCount;
	}
	public void setGiveProductCount(int giveProductCount) {
		this.giveProductCount = giveProductCount;
	}
	/**
	 * Free text, null until set, and not derived from promotionType.
	 */
	public String getActivityDescription() {
		return activityDescription;
	}
	public void setActivityDescription(String activityDescription) {
		this.activityDescription = activityDescription;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getProductImgUrl() {
		return productImgUrl;
	}
	public void setProductImgUrl(String productImgUrl) {
		this.productImgUrl = productImgUrl;
	}
	/**
	 * An Integer wrapper, so it may be null. Assigning a null result to an int unboxes it and
	 * throws NullPointerException.
	 */
	public Integer getCouponMoney() {
		return couponMoney;
	}
	public void setCouponMoney(Integer couponMoney) {
		this.couponMoney = couponMoney;
	}
}
