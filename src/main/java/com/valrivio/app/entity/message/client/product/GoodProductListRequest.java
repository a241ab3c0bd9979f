package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;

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
