/*
 * Request message for a paged address lookup, holding a Page of query conditions and a Bool flag
 * that asks for the default address. Both fields start null and are stored and returned exactly as
 * given, with no validation or defaulting here.
 */
package com.valrivio.app.entity.message.client.address;

import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;

/**
 * 分页查找收货人地址 Request
 *
 */
public class AddressListRequest extends RequestMessage {

    private static final long serialVersionUID = 6406111540179730519L;
    /**
     * 查询条件
     */
    private Page page;
    /**
     * 是否默认地址
     */
    private Bool queryDefault;

    public void setPage(Page page) {
        this.page = page;
    }

    public Page getPage() {
        return page;
    }

    public void setQueryDefault(Bool queryDefault) {
        this.queryDefault = queryDefault;
    }

    public Bool getQueryDefault() {
        return queryDefault;
    }

}
