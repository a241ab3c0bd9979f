/*
 * Returns a user signature string for the messaging service; only a getter is exposed, so callers
 * can read the value but not set it.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 腾讯云通信签名 (GetTimUserSig) 响应
 */
public class GetTimUserSigResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private String userSig;

    public String getUserSig() {
        return userSig;
    }

}
