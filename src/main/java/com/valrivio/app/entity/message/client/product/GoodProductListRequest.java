/*
 * A request for one page of selected pharmacy products; paging comes from its own Page field.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;

/**
 * 空中药房-药品精选 (GoodProductList) 请求
 */
public class GoodProductListRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
