/*
 * Response message for one sub-order's comment page. It holds the sub-order number, its logistics
 * and service scores, the store name and a list of OrderInfoProductCommentVo entries.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.ResponseMessage;

import java.util.List;

/**
 * 取商品评论(评论页面的子单)response
 * 
 */
public class GoProductCommentResponse extends ResponseMessage {
	
	/**
	 * Fixed at 1L. Changing it makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 子单号
	 */
	private Long orderNo;
	
	/**
	 * 物流评分
	 */
	private Integer logisticsScore;
	
	/**
	 * 服务评分
	 */
	private Integer serviceScore;
	
	/**
	 * 门店名称
	 */
	private String storeName;
	
	/**
	 * 商品信息集合
	 */
	private List<OrderInfoProductCommentVo> products;

	public Long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * Order-level scores are kept here, while per-product data sits in products. CommentVo, by
	 * contrast, holds product, logistics and service scores on each comment.
	 */
	public Integer getLogisticsScore() {
		return logisticsScore;
	}

	public void setLogisticsScore(Integer logisticsScore) {
		this.logisticsScore = logisticsScore;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * Returns the stored list itself, or null if setProducts was never called.
	 */
	public List<OrderInfoProductCommentVo> getProducts() {
		return products;
	}

	public void setProducts(List<OrderInfoProductCommentVo> products) {
		this.products = products;
	}

	public Integer getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(Integer serviceScore) {
		this.serviceScore = serviceScore;
	}

	
}
