package com.valrivio.app.entity.message.client.scan;

import com.valrivio.app.entity.message.client.ResponseMessage;

public class ScanByBarCodeResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
