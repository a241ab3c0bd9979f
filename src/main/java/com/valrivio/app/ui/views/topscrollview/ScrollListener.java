/*
 * Callback that receives a scroll view's new horizontal and vertical offsets.
 */
package com.valrivio.app.ui.views.topscrollview;

public interface ScrollListener {
    void ScrollChanged(int l, int t);
}
