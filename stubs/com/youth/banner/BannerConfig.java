// Stand-in for the youth banner library's BannerConfig (not served by any registry): indicator styles and gravities.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
