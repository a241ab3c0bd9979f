/*
 * Request message that names a store by id together with an AttentionType, used for following a
 * store.
 */
package com.valrivio.app.entity.message.client.store;

import com.valrivio.app.entity.enums.AttentionType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 关注店铺请求参数
 * 
 * 
 */
public class AttentionRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

    private Long storeId;

    /**
     * No default is set, so the type stays null unless setAttentionType is called.
     */
    private AttentionType attentionType;

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setAttentionType(AttentionType attentionType) {
        this.attentionType = attentionType;
    }

    public AttentionType getAttentionType() {
        return attentionType;
    }

}
