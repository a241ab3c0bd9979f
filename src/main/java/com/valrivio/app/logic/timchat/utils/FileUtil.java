/*
 * Reads and writes chat files in two places: the app's private cache directory, addressed by file
 * name alone, and a public external directory chosen by an Environment type. Each place has an
 * existence check and a createFile overload. Both overloads pass the bytes to write, which signals
 * failure by returning null instead of throwing.
 */
package com.valrivio.app.logic.timchat.utils;

import android.os.Environment;

import com.valrivio.app.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 聊天文件: chat images cached by uuid in the app's cache folder, and saved copies in a public
 * folder such as Downloads.
 */
public class FileUtil {

    public static String getCacheFilePath(String fileName) {
        return new File(AppContext.getAppContext().getCacheDir(), fileName).getAbsolutePath();
    }

    public static boolean isCacheFileExist(String fileName) {
        return new File(getCacheFilePath(fileName)).exists();
    }

    public static File createFile(byte[] data, String fileName) {
        return write(data, new File(getCacheFilePath(fileName)));
    }

    public static boolean isFileExist(String fileName, String type) {
        return new File(Environment.getExternalStoragePublicDirectory(type), fileName).exists();
    }

    /**
     * Creates the public directory on first use. If it neither exists nor can be made, this
     * returns null without writing.
     */
    public static File createFile(byte[] data, String fileName, String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return write(data, new File(dir, fileName));
    }

    /** Returns the file written, or null when it could not be. */
    private static File write(byte[] data, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // Closing in finally releases the stream whether or not the write threw. A failure on
            // close is ignored, and a successful write still returns the file.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
