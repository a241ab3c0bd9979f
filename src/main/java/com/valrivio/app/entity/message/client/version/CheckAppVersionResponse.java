/*
 * Answer to a version check: whether the update is forced, release notes to show, and the file
 * name of the new build. isForceUpdate uses the Bool enum, so it can be null as well as either
 * value.
 */
package com.valrivio.app.entity.message.client.version;

import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 客户端检查是否有新版本 (CheckAppVersion) 响应
 */
public class CheckAppVersionResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private Bool isForceUpdate;
    private String releaseNote;
    private String fileName;

    public Bool getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(Bool isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
