package com.valrivio.app.entity.message.client.logistics;

import com.valrivio.app.entity.message.client.ResponseMessage;

public class LogisticsQueryResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
