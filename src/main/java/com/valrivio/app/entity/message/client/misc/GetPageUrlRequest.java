package com.valrivio.app.entity.message.client.misc;

import com.valrivio.app.entity.message.client.RequestMessage;

public class GetPageUrlRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

}
