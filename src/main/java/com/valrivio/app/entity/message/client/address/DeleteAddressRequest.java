/*
 * A request to delete one delivery address, identified by addressId; the id is boxed and stays
 * null until set.
 */
package com.valrivio.app.entity.message.client.address;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 删除收货地址 (DelAddress) 请求
 */
public class DeleteAddressRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private Long addressId;

    public Long getAddressId() {
        return addressId;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }
}
