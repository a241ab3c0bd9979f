/*
 * Response message that carries a list of recipient address value objects. The setter keeps the
 * caller's list reference, so the getter returns that same list, or null if it was never set.
 */
package com.valrivio.app.entity.message.client.address;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.RecipientVo;

import java.util.List;

/**
 * 分页查找收货人地址 Response
 *
 */
public class AddressListResponse extends ResponseMessage {

    private static final long serialVersionUID = 2516887819782090314L;
    private List<RecipientVo> addressList;

    public void setAddressList(List<RecipientVo> addressList) {
        this.addressList = addressList;
    }

    public List<RecipientVo> getAddressList() {
        return addressList;
    }

}
