/* Stand-in for Tencent MTA statistics settings (the SDK is not served; its server can't be reached): does nothing. */
package com.tencent.stat;

import android.content.Context;

public class StatConfig {

    public static void setAppKey(Context context, String appKey) {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setAutoExceptionCaught(boolean enable) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    public static void setSendPeriodMinutes(int minutes) {
    }

    public static void setCustomUserId(Context context, String userId) {
    }
}
