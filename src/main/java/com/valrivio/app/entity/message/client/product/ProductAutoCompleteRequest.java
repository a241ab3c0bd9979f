package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.RequestMessage;

public class ProductAutoCompleteRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

}
