/*
 * Request for one order's details, keyed by a single boxed order number that is null until set.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 我的订单-订单详情 (OrderInfoDetail) 请求
 */
public class OrderInfoDetailRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private Long orderNo;

    public Long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }
}
