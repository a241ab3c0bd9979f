/* Stand-in for the Umeng share SDK's image media (the SDK is not served): holds a URL or a local file. */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    private final String url;
    private final File file;

    public UMImage(Context context, String url) {
        this.url = url;
        this.file = null;
    }

    public UMImage(Context context, File file) {
        this.url = null;
        this.file = file;
    }
}
