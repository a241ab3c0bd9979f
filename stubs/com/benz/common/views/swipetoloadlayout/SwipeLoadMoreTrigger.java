// Stand-in for com.benz.common.views.swipetoloadlayout.SwipeLoadMoreTrigger (outside UI library): the footer view is told when loading more starts.
package com.benz.common.views.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
