/*
 * Request message for listing articles, where a catalog ID selects the catalog and a Page carries
 * the paging. Both are nullable references stored as given, and nothing here checks that either
 * one is present.
 */
package com.valrivio.app.entity.message.client.article;

import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;

public class ArticleListRequest extends RequestMessage {

    private static final long serialVersionUID = 4971357005083436298L;

    // 目录ID
    private Long catalogId;

    private Page page;

    public Long getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Long catalogId) {
        this.catalogId = catalogId;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

}
