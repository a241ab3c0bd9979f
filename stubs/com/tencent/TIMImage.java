/*
 * Stand-in for the Tencent IM SDK's image of an image element (the SDK is not served; no IM server can
 * be reached): it refers to the local file the message was sent with, and "downloads" from there.
 */
package com.tencent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TIMImage {

    private TIMImageType type;
    private String uuid;
    private String path;

    TIMImage(TIMImageType type, String uuid, String path) {
        this.type = type;
        this.uuid = uuid;
        this.path = path;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void getImage(TIMValueCallBack<byte[]> callBack) {
        try {
            callBack.onSuccess(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            callBack.onError(6004, "image not found: " + e.getMessage());
        }
    }

    public void getImage(String savePath, TIMCallBack callBack) {
        try {
            Files.copy(new File(path).toPath(), new File(savePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            callBack.onSuccess();
        } catch (IOException e) {
            callBack.onError(6004, "image not found: " + e.getMessage());
        }
    }
}
