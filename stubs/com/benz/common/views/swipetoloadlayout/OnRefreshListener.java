// Stand-in for com.benz.common.views.swipetoloadlayout.OnRefreshListener (outside UI library): told when SwipeToLoadLayout starts refreshing.
package com.benz.common.views.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
