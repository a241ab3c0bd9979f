package com.valrivio.app.entity.message.client.cart;

import com.valrivio.app.entity.message.client.RequestMessage;

public class AddShoppingCartRequest extends RequestMessage {

	/**
	 * Changing this value makes forms of this class serialized before the change unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 商品代码
	 */
	private String productCode;

	/**
	 * Boxed Long, so a missing seller number or store id reads as null rather than zero.
	 */
	private Long sellerNo;
	
	private Long sellerStoreId;

	/**
	 * @return the productCode
	 */
	public String getProductCode() {
		return productCode;
	}

	/**
	 * @param productCode
	 *            the productCode to set
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * @return the sellerNo
	 */
	public Long getSellerNo() {
		return sellerNo;
	}

	/**
	 * @param sellerNo
	 *            the sellerNo to set
	 */
	public void setSellerNo(Long sellerNo) {
		this.sellerNo = sellerNo;
	}

	/**
	 * @param sellerStoreId the sellerStoreId to set
	 */
	public void setSellerStoreId(Long sellerStoreId) {
		this.sellerStoreId = sellerStoreId;
	}

	/**
	 * @return the sellerStoreId
	 */
	public Long getSellerStoreId() {
		return sellerStoreId;
	}
	
}
