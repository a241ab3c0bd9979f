/*
 * Carries a product full-text search from the client: a free-text key, a Page giving the page and
 * its size, and a Sorter typed to ProductSortField, so only that enum's values can be named as
 * sort keys. All three are set and read through plain accessors with no checks, so any may be
 * null.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.enums.ProductSortField;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;
import com.valrivio.app.entity.message.client.search.Sorter;

/**
 * 产品全文检索 (ProductSearch) 请求
 */
public class ProductSearchRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String searchKey;
    private Page page;
    private Sorter<ProductSortField> sorter;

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

    public Sorter<ProductSortField> getSorter() {
        return sorter;
    }

    public void setSorter(Sorter<ProductSortField> sorter) {
        this.sorter = sorter;
    }
}
