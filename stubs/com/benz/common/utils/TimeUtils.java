// Stand-in for com.benz.common.utils.TimeUtils (outside library, no registry serves it): the current time as text.
package com.benz.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** The current time, e.g. "2017-05-04 13:20". */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }
}
