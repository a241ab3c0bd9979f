/*
 * Callback for a tap on an ad image; it receives the tapped item's position.
 */
package com.valrivio.app.listener;

/**
 * 广告图片点击监听
 */
public interface OnAdInfoClickListener {
    void onAdInfoClick(int position);
}
