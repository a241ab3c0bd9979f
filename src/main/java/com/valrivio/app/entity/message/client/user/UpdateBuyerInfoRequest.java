/*
 * Profile update request: nickname, mobile and gender, plus fields that back a change of sensitive
 * data, namely the login password and one verification code for each of the old and new mobile
 * numbers.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.enums.GenderType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 修改个人资料 (UpdateBuyerInfo) 请求
 */
public class UpdateBuyerInfoRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String nickName;
    private String mobile;
    /**
     * GenderType enum, null when not set.
     */
    private GenderType gender;
    private String loginPwd;
    /**
     * Two separate codes are carried, one tied to the old number and one to the new, so both can
     * travel in the same request.
     */
    private String oldMobileValidCode;
    private String newMobileValidCode;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public GenderType getGender() {
        return gender;
    }

    public void setGender(GenderType gender) {
        this.gender = gender;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getOldMobileValidCode() {
        return oldMobileValidCode;
    }

    public void setOldMobileValidCode(String oldMobileValidCode) {
        this.oldMobileValidCode = oldMobileValidCode;
    }

    public String getNewMobileValidCode() {
        return newMobileValidCode;
    }

    public void setNewMobileValidCode(String newMobileValidCode) {
        this.newMobileValidCode = newMobileValidCode;
    }
}
