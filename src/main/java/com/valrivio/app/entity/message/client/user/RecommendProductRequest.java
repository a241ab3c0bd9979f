/*
 * Request message for an expert recommendation, carrying a product code, a recommendation number
 * and the buyer's number.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 专家推荐报文
 */
public class RecommendProductRequest extends RequestMessage {

	private static final long serialVersionUID = -2230138293127688611L;
	/**
	 * 药品编号主键
	 */
	private String productCode;
	/**
	 * 推荐单号
	 */
	private String recipeNo;
	/**
	 * 买家编号
	 */
	private Long buyerNo;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getRecipeNo() {
		return recipeNo;
	}

	public void setRecipeNo(String recipeNo) {
		this.recipeNo = recipeNo;
	}

	/**
	 * Returns a Long, so it may be null when the client omits the buyer number; callers unboxing
	 * it must check first.
	 */
	public Long getBuyerNo() {
		return buyerNo;
	}

	public void setBuyerNo(Long buyerNo) {
		this.buyerNo = buyerNo;
	}
}
