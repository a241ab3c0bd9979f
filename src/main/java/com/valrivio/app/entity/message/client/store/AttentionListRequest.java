/*
 * Request for a page of followed items: attentionType selects which kind of attention is listed
 * and page picks the slice. Neither field has a default, so an unset type or page arrives as null.
 */
package com.valrivio.app.entity.message.client.store;

import com.valrivio.app.entity.enums.AttentionType;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;

/**
 * 关注的店铺列表 (AttentionList) 请求
 */
public class AttentionListRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private AttentionType attentionType;
    private Page page;

    public AttentionType getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(AttentionType attentionType) {
        this.attentionType = attentionType;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
