/*
 * Uploads a description of the user's device: phone model, IMEI, system version and app version
 * name, all as free-form strings. Nothing is parsed or checked, so values are stored exactly as
 * sent, including null.
 */
package com.valrivio.app.entity.message.client.upload;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 上传用户设备信息 (UpdateUserRequipmentInfo) 请求
 */
public class UserRequipmentInfoRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String phoneModel;
    private String IMEI;
    private String sysVersion;
    private String versionName;

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
