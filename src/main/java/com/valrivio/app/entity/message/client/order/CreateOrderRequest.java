package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.RequestMessage;

public class CreateOrderRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

}
