// Stand-in for com.benz.common.views.swipetoloadlayout.SwipeRefreshTrigger (outside UI library): the header view is told when refreshing starts.
package com.benz.common.views.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
