/*
 * Request to open the evaluation page for one order, identified by a single boxed order number
 * that stays null until set.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 我的订单-评价页面 (GoProductComment) 请求
 */
public class GoProductCommentRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private Long orderNo;

    public Long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }
}
