/*
 * Request message listing the favorites to remove by product code. The list reference is kept as
 * passed, so an empty list, duplicate codes or null are stored unchanged.
 */
package com.valrivio.app.entity.message.client.favorite;

import com.valrivio.app.entity.message.client.RequestMessage;

import java.util.List;

public class DelFavoriteRequest extends RequestMessage {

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
