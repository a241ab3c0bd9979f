// Stand-in for com.benz.common.utils.ViewUtils (outside library, no registry serves it): small view helpers.
package com.benz.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class ViewUtils {

    public static View inflateView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /** Puts the cursor after the text. */
    public static void setEditTextToRight(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
