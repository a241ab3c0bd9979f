/*
 * Request message that carries one recipient address value object. The setter stores the given
 * reference and the getter returns that same object, so it is null until set.
 */
package com.valrivio.app.entity.message.client.address;

import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.vo.RecipientVo;

public class AddOrModifyRequest extends RequestMessage {

    private static final long serialVersionUID = -5505083447135187732L;

    /**
     * 收货地址实体
     */
    private RecipientVo recipientVo;

    public RecipientVo getRecipientVo() {
        return recipientVo;
    }

    public void setRecipientVo(RecipientVo recipientVo) {
        this.recipientVo = recipientVo;
    }
}
