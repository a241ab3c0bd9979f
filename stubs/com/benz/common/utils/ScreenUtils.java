// Stand-in for com.benz.common.utils.ScreenUtils (outside library, no registry serves it): screen size and dp conversion.
package com.benz.common.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dip2pix(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
