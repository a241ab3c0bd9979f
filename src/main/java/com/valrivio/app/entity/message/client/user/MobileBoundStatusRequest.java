/*
 * Asks whether a mobile number is already bound to a third-party login of the given
 * LoginOrRegistType. The question is per type, so the same number can be asked about under several
 * types.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 查询手机号码是否被同类型第三方登录帐户绑定 (QueryMobileBoundStatus) 请求
 */
public class MobileBoundStatusRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String mobileNo;
    private LoginOrRegistType loginType;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public LoginOrRegistType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginOrRegistType loginType) {
        this.loginType = loginType;
    }
}
