package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.ResponseMessage;

public class GetPwdQuestionResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
