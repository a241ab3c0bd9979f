package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 购物车结算 (CreateOrder) 请求
 */
public class CreateOrderRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

}
