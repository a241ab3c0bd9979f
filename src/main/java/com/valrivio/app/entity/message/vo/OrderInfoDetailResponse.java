/*
 * Response message for a sub-order's detail. It holds an OrderInfoDetailVo header, a list of
 * OrderInfoProductVo lines, and a ProductComboForOrderVo for combo items that may be null.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.ResponseMessage;

import java.util.List;

/**
 * 子单详情response
 * 
 */
public class OrderInfoDetailResponse extends ResponseMessage {

	private static final long serialVersionUID = 1L;

	/**
	 * 子单信息
	 */
	private OrderInfoDetailVo orderInfo;

	/**
	 * 商品集合
	 */
	private List<OrderInfoProductVo> products;

	/**
	 * 组合商品
	 */
	private ProductComboForOrderVo comboForOrderVo;

	public OrderInfoDetailVo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfoDetailVo orderInfo) {
		this.orderInfo = orderInfo;
	}

	/**
	 * Returns the stored list object, with no copy. It is null until set.
	 */
	public List<OrderInfoProductVo> getProducts() {
		return products;
	}

	public void setProducts(List<OrderInfoProductVo> products) {
		this.products = products;
	}

	/**
	 * Null whenever setComboForOrderVo was never called, so callers must check it before reading
	 * combo data.
	 */
	public ProductComboForOrderVo getComboForOrderVo() {
		return comboForOrderVo;
	}

	public void setComboForOrderVo(ProductComboForOrderVo comboForOrderVo) {
		this.comboForOrderVo = comboForOrderVo;
	}

}
