package com.valrivio.app.entity.message.client.activity;

import com.valrivio.app.entity.message.client.ResponseMessage;

public class PromotionListResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
