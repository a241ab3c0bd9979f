/*
 * Asks for a seller's qualification details, identified by a seller number together with a
 * SellerType. Both are object types, so either is null when the client leaves it out.
 */
package com.valrivio.app.entity.message.client.store;

import com.valrivio.app.entity.enums.SellerType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 专家版获取认证信息 (GetSellerQualification) 请求
 */
public class GetSellerQualificationRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private Long sellerNo;
    private SellerType sellerType;

    public Long getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(Long sellerNo) {
        this.sellerNo = sellerNo;
    }

    public SellerType getSellerType() {
        return sellerType;
    }

    public void setSellerType(SellerType sellerType) {
        this.sellerType = sellerType;
    }
}
