package com.valrivio.app.entity.message.client.misc;

import com.valrivio.app.entity.message.client.ResponseMessage;

public class GetPageUrlResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
