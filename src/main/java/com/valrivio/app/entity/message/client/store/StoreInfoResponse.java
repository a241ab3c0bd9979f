/*
 * Response message returning one store as a StoreVo plus a flag for whether the store is followed.
 */
package com.valrivio.app.entity.message.client.store;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.StoreVo;

/**
 * 
 * <p>
 * Title: StoreInfoResponse.java
 * </p>
 */
public class StoreInfoResponse extends ResponseMessage {

    /** 序列化版本 */
    private static final long serialVersionUID = 1L;

    /**
     * Kept by reference with no copy; null until set.
     */
    private StoreVo storeVo;

    /**
     * Primitive boolean, so it reads false unless set to true.
     */
    private boolean attentionFlag;

    public StoreVo getStoreVo() {
        return storeVo;
    }

    public void setStoreVo(StoreVo storeVo) {
        this.storeVo = storeVo;
    }

    public void setAttentionFlag(boolean attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public boolean isAttentionFlag() {
        return attentionFlag;
    }

}
