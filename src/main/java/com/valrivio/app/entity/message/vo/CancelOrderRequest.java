/*
 * Carries one boxed order number, which is null until set, on top of RequestMessage.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 我的订单-取消订单(待支付订单) (CancelOrder) 请求
 */
public class CancelOrderRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private Long orderNo;

    public Long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }
}
