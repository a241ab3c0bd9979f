/*
 * Store search request pairing a free-text key with a Page; both are mutable and may be left null,
 * since neither setter checks its argument.
 */
package com.valrivio.app.entity.message.client.search;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 店铺搜索 (StoreSearch) 请求
 */
public class StoreSearchRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String searchKey;
    private Page page;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
