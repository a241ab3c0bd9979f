package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 确认支付并拼装支付消息串 (AssemblePayInfo) 响应
 */
public class AssemblePayInfoResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    /** 支付消息串 handed to the payment SDK */
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

}
