/*
 * Stand-in for the Tencent IM SDK's image element (the SDK is not served): a local image path; once
 * the message is sent it lists a thumbnail and an original that both refer to that file.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.UUID;

public class TIMImageElem extends TIMElem {

    private String path;
    private int level;
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    void uploaded() {
        if (path != null && imageList.isEmpty()) {
            String uuid = UUID.randomUUID().toString();
            imageList.add(new TIMImage(TIMImageType.Thumb, uuid + "_thumb", path));
            imageList.add(new TIMImage(TIMImageType.Original, uuid, path));
        }
    }
}
