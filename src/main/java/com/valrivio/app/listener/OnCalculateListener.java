/*
 * Callback with no arguments that asks the listener to recompute the cart totals.
 */
package com.valrivio.app.listener;

/**
 * 购物车选中或数量变化后重新计算合计
 */
public interface OnCalculateListener {
    void onCalculate();
}
