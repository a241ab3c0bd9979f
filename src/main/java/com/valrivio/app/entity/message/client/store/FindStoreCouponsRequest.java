/*
 * Request message asking for a store's coupons, with a store id, an ObtainType filter and a Page
 * for paging.
 */
package com.valrivio.app.entity.message.client.store;

import com.valrivio.app.entity.enums.ObtainType;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;

/**
 * <p>
 * Title: FindStoreCouponsRequest.java
 * </p>
 * 
 */
public class FindStoreCouponsRequest extends RequestMessage {

    private static final long serialVersionUID = 7230588905397308708L;

    private Long storeId;

    /**
     * Defaults to ObtainType.Buyer at construction, so callers that never set it still send Buyer;
     * calling the setter with null clears this default.
     */
    private ObtainType obtainType = ObtainType.Buyer;

    /**
     * Null until set; the class adds no default page.
     */
    private Page page;

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setObtainType(ObtainType obtainType) {
        this.obtainType = obtainType;
    }

    public ObtainType getObtainType() {
        return obtainType;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public Page getPage() {
        return page;
    }

}
