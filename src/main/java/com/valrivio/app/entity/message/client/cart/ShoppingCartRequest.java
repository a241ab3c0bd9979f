package com.valrivio.app.entity.message.client.cart;

import com.valrivio.app.entity.message.client.RequestMessage;

public class ShoppingCartRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

}
