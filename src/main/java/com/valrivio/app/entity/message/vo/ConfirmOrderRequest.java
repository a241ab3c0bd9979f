/*
 * Request that confirms receipt of an order, carrying one boxed order number that stays null until
 * set.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 我的订单-确认收货 (ConfirmOrder) 请求
 */
public class ConfirmOrderRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private Long orderNo;

    public Long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }
}
