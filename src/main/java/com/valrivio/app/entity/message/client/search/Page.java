/*
 * Immutable paging pair: both values are set once by the constructor and only read afterwards,
 * since there are no setters.
 */
package com.valrivio.app.entity.message.client.search;

import java.io.Serializable;

/**
 * 分页: 1-based page index and page size.
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1L;
	private int pageIndex;
	private int pageSize;

	/**
	 * No range check, so zero or negative values are stored as given.
	 */
	public Page(int pageIndex, int pageSize) {
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}
}
