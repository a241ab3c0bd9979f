/*
 * Callback for a tap on the title bar's right-hand menu; it receives the menu View.
 */
package com.valrivio.app.listener;

import android.view.View;

/**
 * 标题栏右侧菜单点击监听
 */
public interface OnMenuClickListener {
    void onMenuClick(View menu);
}
