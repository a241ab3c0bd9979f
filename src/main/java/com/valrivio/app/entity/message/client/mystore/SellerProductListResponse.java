/*
 * Returns a seller's product list as SellerProductVo entries on top of the common response fields;
 * the list is stored and returned by reference and stays null until setProductList is called.
 */
package com.valrivio.app.entity.message.client.mystore;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.SellerProductVo;

import java.util.List;

/**
 * 商家商品列表响应对象
 * 
 */
public class SellerProductListResponse extends ResponseMessage {

	private static final long serialVersionUID = -14380108737343L;

	private List<SellerProductVo> productList;

	public List<SellerProductVo> getProductList() {
		return productList;
	}

	public void setProductList(List<SellerProductVo> productList) {
		this.productList = productList;
	}

}
