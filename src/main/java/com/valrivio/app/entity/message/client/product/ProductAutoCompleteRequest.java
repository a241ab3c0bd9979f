/*
 * A request for completion words matching the partial search key the user has typed.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 产品关键字自动补充 (ProductAutoComplete) 请求
 */
public class ProductAutoCompleteRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
