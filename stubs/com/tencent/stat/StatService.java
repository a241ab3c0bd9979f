/* Stand-in for Tencent MTA statistics (the SDK is not served; its server can't be reached): does nothing. */
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

public class StatService {

    public static void setContext(Context context) {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
