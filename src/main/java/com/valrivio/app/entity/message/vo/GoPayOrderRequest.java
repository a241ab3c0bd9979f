/*
 * Request to go to payment for orders, carrying a list of order numbers rather than a single one.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.RequestMessage;

import java.util.List;

/**
 * 我的订单-去付款 (GoPayOrder) 请求
 */
public class GoPayOrderRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    /**
     * Stored by reference, and the class checks neither for null nor for empty.
     */
    private List<Long> orderNos;

    public List<Long> getOrderNos() {
        return orderNos;
    }

    public void setOrderNos(List<Long> orderNos) {
        this.orderNos = orderNos;
    }
}
