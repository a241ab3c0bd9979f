package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.RequestMessage;

public class AddOrderInfoScorRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

}
