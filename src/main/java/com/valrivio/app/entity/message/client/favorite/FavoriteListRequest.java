/*
 * A request for one page of the user's favorites; it declares its own Page field instead of
 * extending PageRequest.
 */
package com.valrivio.app.entity.message.client.favorite;

import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;

/**
 * 我的收藏 (FavoriteList) 请求
 */
public class FavoriteListRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
