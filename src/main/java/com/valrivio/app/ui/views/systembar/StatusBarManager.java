/*
 * Makes the activity's status bar translucent on KitKat and later, then paints a view of the
 * chosen color behind it through SystemBarTintManager. Callers pass a color, or use the
 * one-argument form to get the title bar color resource.
 */
package com.valrivio.app.ui.views.systembar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.valrivio.app.R;

public class StatusBarManager {
    public static void initStatusBar(Activity activity, int color) {
        // The translucent flag exists only from KitKat on, so older versions skip it and go
        // straight to tinting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(color);
    }

    public static void initStatusBar(Activity activity) {
        initStatusBar(activity, activity.getResources().getColor(R.color.titlebar_bg));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Turning on ORs the flag bit into the current flags, and turning off ANDs with its
        // complement, so other window flags keep their values.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
