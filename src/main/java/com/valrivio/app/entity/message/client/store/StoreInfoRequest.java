/*
 * Request message naming a store by id together with a StoreQueryType that selects the kind of
 * store query.
 */
package com.valrivio.app.entity.message.client.store;

import com.valrivio.app.entity.enums.StoreQueryType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * <p>
 * Title: StoreInfoRequest.java
 * </p>
 * 
 */
public class StoreInfoRequest extends RequestMessage {

    /** 序列化版本 */
    private static final long serialVersionUID = -1438010879237753597L;

    /** 店铺Id */
    private Long storeId;

    /** 店铺查询类型 */
    private StoreQueryType storeQueryType;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * No default query type is set, so it stays null unless this setter is called.
     */
    public void setStoreQueryType(StoreQueryType storeQueryType) {
        this.storeQueryType = storeQueryType;
    }

    public StoreQueryType getStoreQueryType() {
        return storeQueryType;
    }

}
