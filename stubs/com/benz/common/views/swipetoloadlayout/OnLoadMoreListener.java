// Stand-in for com.benz.common.views.swipetoloadlayout.OnLoadMoreListener (outside UI library): told when SwipeToLoadLayout starts loading more.
package com.benz.common.views.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
