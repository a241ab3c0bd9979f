/*
 * Response message that holds a list of catalog value objects, set and read by reference with no
 * copy or null check.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductCatalogVo;

import java.io.Serializable;
import java.util.List;

public class ProductCatalogOutlineResponse extends ResponseMessage implements Serializable{
	 
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set, so callers reading it must handle null as well as an empty list.
	 */
	private List<ProductCatalogVo> productsCatalog;

	public List<ProductCatalogVo> getProductsCatalog() {
		return productsCatalog;
	}

	public void setProductsCatalog(List<ProductCatalogVo> productsCatalog) {
		this.productsCatalog = productsCatalog;
	}
	

}
