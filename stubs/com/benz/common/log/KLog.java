// Stand-in for com.benz.common.log.KLog (outside library, no registry serves it): logging to android.util.Log, tagged with the calling class.
package com.benz.common.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KLog {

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

    /** Logs a JSON object or array indented; other text is logged as it is. */
    public static void json(String tag, String json) {
        if (!showLog) {
            return;
        }
        String text = json;
        try {
            String trimmed = json == null ? "" : json.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(2);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(2);
            }
        } catch (JSONException e) {
            text = json;
        }
        Log.d(tag, String.valueOf(text));
    }

    private static String callerTag() {
        // [0] callerTag, [1] e/i/d, [2] the caller
        String name = new Throwable().getStackTrace()[2].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
