/*
 * Request to send an SMS verification code: the mobile number to send it to and a CaptchaType
 * saying which flow the code is for. The number is a plain string with no format check here.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.CaptchaType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 发送手机验证码 (SendCaptchaSMS) 请求
 */
public class CaptchaSendRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private CaptchaType captchaType;
    private String mobile;

    public CaptchaType getCaptchaType() {
        return captchaType;
    }

    public void setCaptchaType(CaptchaType captchaType) {
        this.captchaType = captchaType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
