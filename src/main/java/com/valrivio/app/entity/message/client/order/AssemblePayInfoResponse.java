package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.ResponseMessage;

public class AssemblePayInfoResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
