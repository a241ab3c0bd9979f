/*
 * Carries search criteria for a seller's own product listing: keywords, seller number, paging,
 * ordering, and whether deleted-marked records are included. Paging and ordering are held twice.
 * One copy is the Page and Sorter objects and the other is the flat pageIndex, pageSize,
 * orderByProp and isByDesc fields. Each is set and read on its own, so nothing here keeps the two
 * consistent and the reader decides which applies.
 */
package com.valrivio.app.entity.message.client.mystore;

import com.valrivio.app.entity.enums.OrderbyType;
import com.valrivio.app.entity.enums.ProductSortField;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;
import com.valrivio.app.entity.message.client.search.Sorter;

public class MyStoreSearchRequest extends RequestMessage {

	/**
	 * Version stamp compared by Java serialization when reading instances; changing it stops
	 * instances written with the old value from being read.
	 */
	private static final long serialVersionUID = -1438010877616L;

	/** 分页对象 */
	private Page page;

	/** 排序对象 */
	private Sorter<ProductSortField> sorter;

	/** 搜索关键字 */
	private String searchWords;

	/** 商家编号 */
	private Long sellerNo;

	/** 排序字段 */
	private OrderbyType orderByProp;

	/** 是否降序（否则为升序） */
	private Boolean isByDesc;

	/** 当前页号 */
	private Integer pageIndex;

	/** 每页大小 */
	private Integer pageSize;

	/** 是否查询标记为删除的记录 */
	private Boolean isQueryDeletedRec;

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public Sorter<ProductSortField> getSorter() {
		return sorter;
	}

	public void setSorter(Sorter<ProductSortField> sorter) {
		this.sorter = sorter;
	}

	public String getSearchWords() {
		return searchWords;
	}

	public void setSearchWords(String searchWords) {
		this.searchWords = searchWords;
	}

	public Long getSellerNo() {
		return sellerNo;
	}

	public void setSellerNo(Long sellerNo) {
		this.sellerNo = sellerNo;
	}

	public OrderbyType getOrderByProp() {
		return orderByProp;
	}

	public void setOrderByProp(OrderbyType orderByProp) {
		this.orderByProp = orderByProp;
	}

	/**
	 * Returns the wrapper as stored, so it is null until set, and unboxing it in a condition then
	 * throws NullPointerException.
	 */
	public Boolean isByDesc() {
		return isByDesc;
	}

	public void setByDesc(Boolean isByDesc) {
		this.isByDesc = isByDesc;
	}

	public Integer getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Boolean isQueryDeletedRec() {
		return isQueryDeletedRec;
	}

	public void setQueryDeletedRec(Boolean isQueryDeletedRec) {
		this.isQueryDeletedRec = isQueryDeletedRec;
	}

}
