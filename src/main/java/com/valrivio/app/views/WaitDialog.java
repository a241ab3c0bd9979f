/*
 * Wraps a Dialog that shows a spinning progress image with no dimmed background. The constructor
 * builds the dialog, its window settings and the animation once. show and dismiss check the
 * current state first, so repeated calls to either do nothing extra.
 */
package com.valrivio.app.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.valrivio.app.R;

public class WaitDialog {

    private Context mContext;
    private Dialog waitDialog;
    private Animation animation;
    private ImageView ivProgress;

    public WaitDialog(Context context) {
        this.mContext = context;
        waitDialog = new Dialog(mContext, R.style.wait_dialog);
        waitDialog.setContentView(R.layout.activity_show_wait_dialog);
        // A touch outside the dialog does not close it.
        waitDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = waitDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // FLAG_DIM_BEHIND is set below, but with an amount of 0 the content behind the dialog is
        // not darkened.
        lp.dimAmount = 0.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.waitDialog);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ivProgress = (ImageView) dialogWindow.findViewById(R.id.ivProgress);
        animation = AnimationUtils.loadAnimation(context, R.anim.loading_progressbar_popup);
    }

    public void show() {
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
            // The animation restarts each time the dialog goes from hidden to shown.
            ivProgress.startAnimation(animation);
        }
    }

    public void dismiss() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return waitDialog.isShowing();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        waitDialog.setOnDismissListener(onDismissListener);
    }
}
