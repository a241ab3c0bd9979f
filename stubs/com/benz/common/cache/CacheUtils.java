// Stand-in for com.benz.common.cache.CacheUtils (outside library, no registry serves it): measures and clears the app's cache dirs.
package com.benz.common.cache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class CacheUtils {

    /** Deletes everything inside the internal and external cache dirs, keeping the dirs. */
    public static void clearCache(Context context) {
        for (File dir : cacheDirs(context)) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    /** Total size of the cache dirs, e.g. "0.00B", "12.50KB", "3.20MB". */
    public static String getCacheSize(Context context) {
        long bytes = 0;
        for (File dir : cacheDirs(context)) {
            bytes += size(dir);
        }
        String[] units = {"B", "KB", "MB", "GB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    private static File[] cacheDirs(Context context) {
        File external = context.getExternalCacheDir();
        return external == null ? new File[]{context.getCacheDir()}
                : new File[]{context.getCacheDir(), external};
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
