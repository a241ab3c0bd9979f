// Stand-in for com.benz.common.utils.LogUtils (outside library, no registry serves it): logging to android.util.Log, tagged with the calling class.
package com.benz.common.utils;

import android.util.Log;

public class LogUtils {

    private static boolean showLog = true;

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void e(String msg) {
        if (showLog) {
            Log.e(callerTag(), msg);
        }
    }

    public static void i(String msg) {
        if (showLog) {
            Log.i(callerTag(), msg);
        }
    }

    public static void d(String msg) {
        if (showLog) {
            Log.d(callerTag(), msg);
        }
    }

    private static String callerTag() {
        // [0] callerTag, [1] e/i/d, [2] the caller
        String name = new Throwable().getStackTrace()[2].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
