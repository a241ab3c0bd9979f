/*
 * Serializable group of order lines for one store: the store id, its OrderProdcutVo list and a
 * product combo id that may be null. CreateOrderStoreVo extends it.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单商家Item
 * 
 */
public class OrderStoreVo implements Serializable {
	
	private static final long serialVersionUID = 5371546344932139050L;
	
	/**
	 * 商家编号
	 */
	private Long storeId;
	
	/**
	 * 商品列表
	 */
	private List<OrderProdcutVo> products;
	
	/**
	 * 组合商品Id
	 */
	private Long productComboId;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	/**
	 * Returns the stored list itself. Each OrderProdcutVo carries its own sellerStoreId, and
	 * nothing here ties that to storeId.
	 */
	public List<OrderProdcutVo> getProducts() {
		return products;
	}

	public void setProducts(List<OrderProdcutVo> products) {
		this.products = products;
	}

	/**
	 * Null unless a combo id was set.
	 */
	public Long getProductComboId() {
		return productComboId;
	}

	public void setProductComboId(Long productComboId) {
		this.productComboId = productComboId;
	}


}
