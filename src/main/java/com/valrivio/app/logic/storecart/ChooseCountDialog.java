/*
 * Count-entry dialog for a cart line. It opens with the current count and the soft keyboard shown,
 * then checks the typed value on confirm. Only a valid value is stored in choseCount before
 * onConfirm fires. Cancel leaves choseCount at the starting count. Dismissing by an outside tap or
 * Back calls neither listener method.
 */
package com.valrivio.app.logic.storecart;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.utils.Utils;

/**
 * 输入购买数量: the count is typed and kept between 1 and the given maximum. Read choseCount in
 * onConfirm.
 */
public class ChooseCountDialog {

    private Context mContext;

    /**
     * Starts as the passed count and changes only when confirm accepts a typed value.
     */
    public int choseCount;

    public ChooseCountDialog(Context context) {
        this.mContext = context;
    }

    public void showDialog(Integer count, final int maxCount, final OnDialogClickListener onDialogClickListener) {
        choseCount = StringUtils.noNull(count);
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown and would replace ours.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.fragment_store_cart_count_dialog);
        // Without an EditText at creation AlertDialog keeps the soft keyboard away; let it in.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Opens the keyboard as soon as the dialog appears, so the user can type right away.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        final EditText etCount = (EditText) dlg.findViewById(R.id.etCount);
        etCount.setText("" + choseCount);
        // Puts the cursor after the prefilled digits so typing appends to the number instead of
        // inserting before it.
        etCount.setSelection(etCount.getText().length());

        TextView tvCancle = (TextView) dlg.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // choseCount is not changed here, so the listener still sees the starting count.
                dlg.dismiss();
                onDialogClickListener.onCancel(v);
            }
        });

        TextView tvConfirm = (TextView) dlg.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int typed;
                try {
                    // Empty text, non-digits, or a value beyond the int range all throw, and then
                    // fall to 0 below.
                    typed = Integer.parseInt(etCount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    typed = 0;
                }
                // Values below 1 are rejected and the dialog stays open. For example, "0", "-3" or
                // "abc" show this toast, and neither listener method is called.
                if (typed < 1) {
                    Utils.showToast("请输入正确的数量");
                    return;
                }
                // Values above the maximum are capped, and confirm still completes. For example,
                // with maxCount 10, typing 15 shows the toast, sets choseCount to 10, closes the
                // dialog and calls onConfirm.
                if (typed > maxCount) {
                    Utils.showToast("已达到最大购买数量");
                    typed = maxCount;
                }
                // Stored before dismiss and onConfirm, so the listener reads the accepted value.
                choseCount = typed;
                dlg.dismiss();
                onDialogClickListener.onConfirm(v);
            }
        });
    }
}
