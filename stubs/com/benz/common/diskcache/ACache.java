// Stand-in for com.benz.common.diskcache.ACache (outside library, no registry serves it): a small key/value file cache in the app's cache dir.
package com.benz.common.diskcache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    /** The stored value, or null when there is none. */
    public String getAsString(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        try {
            return file.exists() ? new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Stores value in a file named after the key's hash; a failed write leaves no entry. */
    public void put(String key, String value) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file.delete();
        }
    }

    /** Removes the entry, if there is one. */
    public void remove(String key) {
        new File(dir, String.valueOf(key.hashCode())).delete();
    }
}
