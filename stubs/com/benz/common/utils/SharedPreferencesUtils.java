// Stand-in for com.benz.common.utils.SharedPreferencesUtils (outside library, no registry serves it): holds the app's default preferences file.
package com.benz.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static SharedPreferences preferences;

    /** Opens the preferences file named after the package; done once at application start. */
    public static void config(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
