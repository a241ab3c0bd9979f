/*
 * Two-button dialog callback. Each method receives the View that was clicked.
 */
package com.valrivio.app.listener;

import android.view.View;

/**
 * 对话框按钮点击监听
 */
public interface OnDialogClickListener {
    void onCancel(View v);

    void onConfirm(View v);
}
