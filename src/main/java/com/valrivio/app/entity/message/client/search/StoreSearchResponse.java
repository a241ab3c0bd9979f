/*
 * Store search result holding a list of StoreVo entries. The setter keeps the given list reference
 * without copying it, so later changes to that list show through the getter.
 */
package com.valrivio.app.entity.message.client.search;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.StoreVo;

import java.util.List;

/**
 * 店铺搜索 (StoreSearch) 响应
 */
public class StoreSearchResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private List<StoreVo> storeList;

    public List<StoreVo> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreVo> storeList) {
        this.storeList = storeList;
    }
}
