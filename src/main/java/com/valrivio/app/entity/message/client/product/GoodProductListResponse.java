package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;

public class GoodProductListResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
