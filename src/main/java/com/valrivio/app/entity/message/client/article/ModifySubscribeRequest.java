/*
 * A request to change the subscribed discovery columns, carried as a list of catalog ids; the list
 * is kept by reference.
 */
package com.valrivio.app.entity.message.client.article;

import com.valrivio.app.entity.message.client.RequestMessage;

import java.util.List;

/**
 * 发现-修改订阅栏目 (ModifySubscribe) 请求
 */
public class ModifySubscribeRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private List<Long> catalogIds;

    public List<Long> getCatalogIds() {
        return catalogIds;
    }

    public void setCatalogIds(List<Long> catalogIds) {
        this.catalogIds = catalogIds;
    }
}
