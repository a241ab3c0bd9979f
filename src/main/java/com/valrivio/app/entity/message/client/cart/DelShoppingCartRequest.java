/*
 * Request message naming the cart entries to delete through a list of product codes. The list is
 * stored by reference, so an empty list, duplicate codes or null are kept unchanged.
 */
package com.valrivio.app.entity.message.client.cart;

import com.valrivio.app.entity.message.client.RequestMessage;

import java.util.List;

public class DelShoppingCartRequest extends RequestMessage {

	private static final long serialVersionUID = 1L;

	/**
	 * 商品Code列表
	 */
	private List<String> productCodeList;

	/**
	 * @param productCodeList
	 *            the productCodeList to set
	 */
	public void setProductCodeList(List<String> productCodeList) {
		this.productCodeList = productCodeList;
	}

	/**
	 * @return the productCodeList
	 */
	public List<String> getProductCodeList() {
		return productCodeList;
	}

}
