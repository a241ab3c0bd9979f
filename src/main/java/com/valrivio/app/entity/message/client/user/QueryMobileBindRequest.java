/*
 * Carries one mobile number as a plain string for a user-existence lookup, with no format check.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 查询手机用户是否存在 (QueryMobileBind) 请求
 */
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
