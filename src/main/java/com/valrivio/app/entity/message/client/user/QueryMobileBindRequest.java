package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.RequestMessage;

public class QueryMobileBindRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String mobileNo;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
