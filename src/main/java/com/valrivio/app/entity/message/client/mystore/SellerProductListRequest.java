/*
 * Carries the criteria for listing a seller's products within one catalog: catalog id, seller
 * number, paging, sort field and direction, and whether deleted-marked records are included. Every
 * field is a nullable wrapper with a plain getter and setter, so an unset criterion reaches the
 * reader as null rather than as a default value.
 */
package com.valrivio.app.entity.message.client.mystore;

import com.valrivio.app.entity.enums.OrderbyType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 商家商品列表请求对象
 * 
 */
public class SellerProductListRequest extends RequestMessage {

	/**
	 * Serialization version stamp; it must stay fixed for instances written earlier to be read
	 * back.
	 */
	private static final long serialVersionUID = -1438010879223516L;

	/** 商品分类ID */
	private Integer catalogId;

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

	public Integer getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(Integer catalogId) {
		this.catalogId = catalogId;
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

	/**
	 * Null until set; the reader must treat null apart from false before unboxing it.
	 */
	public Boolean isQueryDeletedRec() {
		return isQueryDeletedRec;
	}

	public void setQueryDeletedRec(Boolean isQueryDeletedRec) {
		this.isQueryDeletedRec = isQueryDeletedRec;
	}
}
