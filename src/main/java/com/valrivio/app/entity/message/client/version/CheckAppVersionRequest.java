/*
 * Sends the client's current version code; it is a primitive int, so an unset value reads as 0.
 */
package com.valrivio.app.entity.message.client.version;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 客户端检查是否有新版本 (CheckAppVersion) 请求
 */
public class CheckAppVersionRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
