/*
 * Response message carrying a list of hot-catalog value objects, stored and returned by reference
 * through its two accessors.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductHotCatalogVo;

import java.util.List;

public class ProductHotCatalogResponse extends ResponseMessage{

	private static final long serialVersionUID = 1055904824340296871L;
	
	/**
	 * Null until setHotCatalogs runs, so a response built without it reads back null rather than
	 * an empty list.
	 */
	private List<ProductHotCatalogVo> hotCatalogs;

	/**
	 * @return the hotCatalogs
	 */
	public List<ProductHotCatalogVo> getHotCatalogs() {
		return hotCatalogs;
	}

	/**
	 * @param hotCatalogs the hotCatalogs to set
	 */
	public void setHotCatalogs(List<ProductHotCatalogVo> hotCatalogs) {
		this.hotCatalogs = hotCatalogs;
	}

}
