package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.enums.CatalogType;
import com.valrivio.app.entity.enums.ProductSortField;
import com.valrivio.app.entity.enums.StoreQueryType;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Sorter;

/**
 * This is a paged product list query. All filters are wrapper types, so unset values arrive as
 * null, not zero. Nothing here supplies a default for currentPage or pageSize.
 */
public class ProductListRequest extends RequestMessage {
	private static final long serialVersionUID = 1L;

	// 目录类型
	private CatalogType catalogType;

	// 目录ID
	private Integer catalogId;

	// 店铺ID
	private Long storeId;

	// 店铺查询类型
	private StoreQueryType storeQueryType;

	// 当前页号
	private Integer currentPage;

	// 分页大小
	private Integer pageSize;

	// 排序字段列表
	private Sorter<ProductSortField> sorter;

	// 药方编号
	private String recipeNo;

	/**
	 * @return the catalogType
	 */
	public CatalogType getCatalogType() {
		return catalogType;
	}

	/**
	 * @param catalogType
	 *            the catalogType to set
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
	 * @param catalogId
	 *            the catalogId to set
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
	 * @param storeId
	 *            the storeId to set
	 */
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	/**
	 * @return the storeQueryType
	 */
	public StoreQueryType getStoreQueryType() {
		return storeQueryType;
	}

	/**
	 * @param storeQueryType
	 *            the storeQueryType to set
	 */
	public void setStoreQueryType(StoreQueryType storeQueryType) {
		this.storeQueryType = storeQueryType;
	}

	/**
	 * @return the currentPage
	 */
	public Integer getCurrentPage() {
		return currentPage;
	}

	/**
	 * @param currentPage
	 *            the currentPage to set
	 */
	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * @return the pageSize
	 */
	public Integer getPageSize() {
		return pageSize;
	}

	/**
	 * @param pageSize
	 *            the pageSize to set
	 */
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @return the sorter
	 */
	public Sorter<ProductSortField> getSorter() {
		// The sorter is typed to ProductSortField, so only that enum's values can be named as sort
		// keys. It is null when no ordering was sent.
		return sorter;
	}

	/**
	 * @param sorter
	 *            the sorter to set
	 */
	public void setSorter(Sorter<ProductSortField> sorter) {
		this.sorter = sorter;
	}

	/**
	 * recipeNo is a plain String, and no format checking is done here.
	 */
	public String getRecipeNo() {
		return recipeNo;
	}

	public void setRecipeNo(String recipeNo) {
		this.recipeNo = recipeNo;
	}
}
