// Stand-in for com.benz.common.utils.ToastUtils (outside library, no registry serves it): short toasts.
package com.benz.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
