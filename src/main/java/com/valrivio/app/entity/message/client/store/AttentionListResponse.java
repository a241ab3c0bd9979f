/*
 * One page of followed stores as StoreVo entries, shaped like the store-search response; the
 * setter keeps the caller's list reference rather than copying it.
 */
package com.valrivio.app.entity.message.client.store;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.StoreVo;

import java.util.List;

/**
 * 关注的店铺列表 (AttentionList) 响应
 */
public class AttentionListResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private List<StoreVo> storeList;

    public List<StoreVo> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreVo> storeList) {
        this.storeList = storeList;
    }
}
