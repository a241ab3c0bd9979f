/*
 * Carries a client request for one page of products in one catalog. It holds the catalog id, a
 * paging object, an ordering kind and a descending flag, each set and read through plain accessors
 * with no checks.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.enums.OrderbyType;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;

public class HotCatalogProductListRequest extends RequestMessage{

	private static final long serialVersionUID = 6827117669456001610L;

	/**
	 * Integer rather than int, so an unset catalog id stays null instead of reading as 0.
	 */
	private Integer catalogId;
	
	private Page page;
	
	private OrderbyType orderByType;
	
	/**
	 * Primitive, so unlike the nullable fields above it reads false until setIsByDesc(true) is
	 * called.
	 */
	private boolean isByDesc; 

	public Integer getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(Integer catalogId) {
		this.catalogId = catalogId;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public OrderbyType getOrderByType() {
		return orderByType;
	}

	public void setOrderByType(OrderbyType orderByType) {
		this.orderByType = orderByType;
	}

	public boolean isByDesc() {
		return isByDesc;
	}

	public void setIsByDesc(boolean isByDesc) {
		this.isByDesc = isByDesc;
	}
}
