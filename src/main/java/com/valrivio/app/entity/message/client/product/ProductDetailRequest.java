/*
 * Request message naming one product by its code, together with the id of the seller's store; both
 * are nullable objects with plain accessors.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 商品详情请求报文
 */
public class ProductDetailRequest extends RequestMessage{
   
	private static final long serialVersionUID = 1L;
	// 商品编号
	private String productCode;
	
	// 卖家店铺编号
	private Long sellerStoreId;
	
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	/**
	 * Long rather than long, so a missing store id reads back as null instead of 0.
	 */
	public Long getSellerStoreId() {
		return sellerStoreId;
	}
	public void setSellerStoreId(Long sellerStoreId) {
		this.sellerStoreId = sellerStoreId;
	}
}
