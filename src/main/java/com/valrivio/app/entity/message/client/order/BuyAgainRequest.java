/*
 * A request to buy the items of an earlier order again, named by its numeric order number.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 再次购买 (BuyAgain) 请求
 */
public class BuyAgainRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private Long orderNo;

    public Long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }
}
