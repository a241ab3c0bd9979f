/*
 * Pair of callbacks: one for a pull-to-refresh and one for a load-more request.
 */
package com.valrivio.app.listener;

/**
 * 下拉刷新与上拉加载更多监听
 */
public interface OnRefreshAndLoadMoreListener {
    void onRefresh();

    void onLoadMore();
}
