/*
 * Serializable freight entry for one store in an order: the store id, the DeliveryType, the
 * freight money and optional combo order data.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.DeliveryType;

import java.io.Serializable;

/**
 * 生单门店运费
 * 
 */
public class OrderStoreFreightVo implements Serializable {

	private static final long serialVersionUID = 8978858346792255019L;
	
	/**
	 * Leaves all four fields null.
	 */
	public OrderStoreFreightVo() {}
	/**
	 * Sets store, delivery type and money only. comboForOrderVo stays null until
	 * setComboForOrderVo is called.
	 */
	public OrderStoreFreightVo(Long storeId, DeliveryType deliveryType, Integer freightMoney) {
		this.storeId = storeId;
		this.deliveryType = deliveryType;
		this.freightMoney = freightMoney;
	}
	private Long storeId;
	
	private DeliveryType deliveryType;
	
	/**
	 * Integer, so it is null until set. No sign or range check is made.
	 */
	private Integer freightMoney;
	
	/**
	 * 组合类型单据信息
	 */
	private ProductComboForOrderVo comboForOrderVo;
	
	public Long getStoreId() {
		return storeId;
	}
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
	public DeliveryType getDeliveryType() {
		return deliveryType;
	}
	public void setDeliveryType(DeliveryType deliveryType) {
		this.deliveryType = deliveryType;
	}
	public Integer getFreightMoney() {
		return freightMoney;
	}
	public void setFreightMoney(Integer freightMoney) {
		this.freightMoney = freightMoney;
	}
	/**
	 * Null unless set through the setter, because neither constructor fills it.
	 */
	public ProductComboForOrderVo getComboForOrderVo() {
		return comboForOrderVo;
	}
	public void setComboForOrderVo(ProductComboForOrderVo comboForOrderVo) {
		this.comboForOrderVo = comboForOrderVo;
	}
	

}
