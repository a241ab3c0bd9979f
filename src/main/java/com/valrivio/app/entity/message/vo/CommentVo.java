/*
 * Serializable product comment that holds the product code, the comment text, three Integer scores
 * for product, logistics and service, a contact phone and the comment time.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 商品评论entity
 * 
 */
public class CommentVo  implements Serializable  {

	/**
	 * Fixed at 1L. Changing it makes earlier serialized forms of this class fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 商品编码
	 */
	private String productCode;
	
	/**
	 * 评论
	 */
	private String comment;
	
	/**
	 * 商品评分
	 */
	private Integer productScore;
	
	/**
	 * 物流评分
	 */
	private Integer logisticsScore;
	
	/**
	 * 用户联系电话
	 */
	private String userPhone;
	
	/**
	 * 评论时间
	 */
	private String createDate;
	
	/**
	 * 服务评分
	 */
	private Integer serviceScore;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * None of the three scores is range-checked, so zero, negative or null values pass through
	 * unchanged.
	 */
	public Integer getProductScore() {
		return productScore;
	}

	public void setProductScore(Integer productScore) {
		this.productScore = productScore;
	}

	public Integer getLogisticsScore() {
		return logisticsScore;
	}

	public void setLogisticsScore(Integer logisticsScore) {
		this.logisticsScore = logisticsScore;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	/**
	 * The time is held as a String rather than a Date, so its format is whatever the setter was
	 * given. Nothing here parses or checks it.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public Integer getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(Integer serviceScore) {
		this.serviceScore = serviceScore;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

}
