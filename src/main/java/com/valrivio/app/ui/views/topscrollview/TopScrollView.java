/*
 * A ScrollView that forwards each scroll change to one optional ScrollListener, passing only the
 * new x and y offsets.
 */
package com.valrivio.app.ui.views.topscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class TopScrollView extends ScrollView {
    private ScrollListener listener = null;

    public TopScrollView(Context context) {
        super(context);
    }

    public TopScrollView(Context context, AttributeSet set) {
        super(context, set);
    }

    public TopScrollView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    /**
     * Replaces any earlier listener, and passing null stops notifications.
     */
    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // This runs after the superclass has handled the change, so getScrollX and getScrollY
            // already hold the new offsets. The old offsets are not passed on.
            listener.ScrollChanged(getScrollX(), getScrollY());
        }
    }
}
