package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.ResponseMessage;

public class CommonResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private boolean ifExist;

    public boolean isIfExist() {
        return ifExist;
    }

    public void setIfExist(boolean ifExist) {
        this.ifExist = ifExist;
    }
}
