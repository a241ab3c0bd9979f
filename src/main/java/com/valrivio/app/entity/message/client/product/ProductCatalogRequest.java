package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.enums.CatalogType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * These are catalog query filters. Each is a wrapper type, so a field that is never set stays null
 * rather than zero, and readers must tell "absent" from "given".
 */
public class ProductCatalogRequest extends RequestMessage {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 目录类型.
	 */
	private CatalogType catalogType;
	/**
	 * 目录ID.
	 */
	private Integer catalogId;
	/**
	 * 店铺ID.
	 */
	private Long storeId;
	/**
	 * @return the catalogType
	 */
	public CatalogType getCatalogType() {
		return catalogType;
	}
	/**
	 * @param catalogType the catalogType to set
	 */
	public void setCatalogType(CatalogType catalogType) {
		this.catalogType = catalogType;
	}
	/**
	 * @return the catalogId
	 */
	public Integer getCatalogId() {
		return catalogId;
	}
	/**
	 * @param catalogId the catalogId to set
	 */
	public void setCatalogId(Integer catalogId) {
		this.catalogId = catalogId;
	}
	/**
	 * @return the storeId
	 */
	public Long getStoreId() {
		return storeId;
	}
	/**
	 * @param storeId the storeId to set
	 */
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

}
