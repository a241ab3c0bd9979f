/*
 * Request message that carries one scanned bar code string on top of the RequestMessage fields.
 */
package com.valrivio.app.entity.message.client.scan;

import com.valrivio.app.entity.message.client.RequestMessage;

public class ScanByBarCodeRequest extends RequestMessage {

    private static final long serialVersionUID = -7801629176378451768L;
    
    private String barCode;

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBarCode() {
        return barCode;
    }

}
