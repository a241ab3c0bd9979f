package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.RequestMessage;

public class BackOrderRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

}
