/*
 * The request base for paged calls: it adds a Page to the common request fields inherited from
 * RequestMessage.
 */
package com.valrivio.app.entity.message.client;

import com.valrivio.app.entity.message.client.search.Page;

/**
 * 分页请求
 */
public class PageRequest extends RequestMessage {

	private static final long serialVersionUID = 1L;
	private Page page;

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
