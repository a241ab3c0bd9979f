/*
 * Carries one yes/no answer; ifExist is a primitive, so it reads false unless set to true.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 查询手机用户是否存在 (QueryMobileBind) 响应
 */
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
