/*
 * Callback with no arguments, fired after an item has been added to the cart.
 */
package com.valrivio.app.listener;

/**
 * 加入购物车成功监听
 */
public interface OnAddCartClickListener {
    void onAddCartClick();
}
