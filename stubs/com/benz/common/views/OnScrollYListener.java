// Stand-in for com.benz.common.views.OnScrollYListener (outside UI library): a list scroll listener told how far down the list is scrolled.
package com.benz.common.views;

import android.view.View;
import android.widget.AbsListView;

public abstract class OnScrollYListener implements AbsListView.OnScrollListener {
    /** Pixels scrolled, counting rows above the first visible one as high as it. */
    public abstract void onScrollY(int scrollY);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        if (first != null) {
            onScrollY(firstVisibleItem * first.getHeight() - first.getTop());
        }
    }
}
