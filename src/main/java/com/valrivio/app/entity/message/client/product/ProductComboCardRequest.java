package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.vo.ProductComboCardReVo;

import java.util.List;

/**
 * 促销卡请求报文
 */
public class ProductComboCardRequest extends RequestMessage {

	private static final long serialVersionUID = -6930248459365655624L;
	
	//商品列表
	private List<ProductComboCardReVo> productList;
	//促销活动Id
	private Long comboId;
	/**
	 * @return the productList
	 */
	public List<ProductComboCardReVo> getProductList() {
		// This returns the stored list itself. It is null when the client sent none, so check for
		// null before iterating.
		return productList;
	}
	/**
	 * @param productList the productList to set
	 */
	public void setProductList(List<ProductComboCardReVo> productList) {
		this.productList = productList;
	}
	/**
	 * @return the comboId
	 */
	public Long getComboId() {
		// comboId is a Long wrapper and stays null when it is not sent.
		return comboId;
	}
	/**
	 * @param comboId the comboId to set
	 */
	public void setComboId(Long comboId) {
		this.comboId = comboId;
	}
	
}
