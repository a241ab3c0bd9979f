/*
 * Ties a SwipeToLoadLayout to an AbsListView and a CommonAdapter to drive paged list loading. Pull
 * and load-more gestures are posted to an OnRefreshAndLoadMoreListener, and the caller passes each
 * page back through onLoadData and then calls onLoadComplete to end the layout's refreshing and
 * loading-more states and close the wait dialog. The setters must run in order:
 * setSwipeToLoadLayout first, setAbsListView before the adapter, header or listeners are set, and
 * setOnRefreshAndLoadMoreListener before any refresh or error method, since it builds the
 * LoadingAndRetryManager they use. The Context is cast to BaseActivity for the wait dialog, so it
 * must be one.
 */
package com.valrivio.app.views.swipetoloadlayout;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.ViewCompat;

import com.benz.common.adapter.abslistview.CommonAdapter;
import com.benz.common.utils.ViewUtils;
import com.benz.common.views.GridViewWithHeaderAndFooter;
import com.benz.common.views.OnScrollYListener;
import com.benz.common.views.emptylayout.LoadingAndRetryManager;
import com.benz.common.views.emptylayout.OnLoadingAndRetryListener;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.listener.OnRefreshAndLoadMoreListener;

import java.util.List;

/**
 * 封装SwipeToLoadLayout常用方法
 */
@SuppressWarnings({"unchecked","deprecation"})
public class SwipeToLoadHelper {

    // The list view that holds the adapter, the optional headers and the single footer added in
    // setAbsListView.
    private AbsListView mAbsListView;
    private CommonAdapter mCommonAdapter;
    // Text view inside the footer, shown only when the last page came back short.
    private TextView tvFooterView;
    SwipeToLoadLayout mSwipeToLoadLayout;
    // Built in initLoadingAndRetryManager; stays null until setOnRefreshAndLoadMoreListener has
    // run.
    LoadingAndRetryManager mLoadingAndRetryManager;
    Context mContext;
    OnRefreshAndLoadMoreListener mOnRefreshAndLoadMoreListener;

    public SwipeToLoadHelper(Context context) {
        this.mContext = context;
    }

    public void setSwipeToLoadLayout(SwipeToLoadLayout swipeToLoadLayout) {
        this.mSwipeToLoadLayout = swipeToLoadLayout;
        //设置加载完成延迟时间
        swipeToLoadLayout.setLoadMoreCompleteDelayDuration(0);
        swipeToLoadLayout.setRefreshCompleteDelayDuration(0);
        //设置自动加载更多默认不可用
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * 设置是否启用下拉刷新
     */
    public void setRefreshEnabled(boolean enable) {
        mSwipeToLoadLayout.setRefreshEnabled(enable);
    }

    /**
     * 设置AbsListView
     */
    public void setAbsListView(AbsListView absListView) {
        this.mAbsListView = absListView;
        //添加FooterView
        View footerView = ViewUtils.inflateView(mContext, R.layout.swipe_to_load_layout_footer);
        // tvFooterView must be set before addFooterView, because that method hides it straight
        // away.
        tvFooterView = (TextView) footerView.findViewById(R.id.tvFooterView);
        addFooterView(footerView);
    }

    /**
     * 设置顶部滚动监听
     */
    public void setOnScrollYListener(OnScrollYListener onScrollYListener) {
        // This and setAutoLoadMoreEnable(true) both set the list's one scroll listener, so
        // whichever runs later replaces the other.
        mAbsListView.setOnScrollListener(onScrollYListener);
    }

    /**
     * 获取AbsListView
     */
    public AbsListView getAbsListView() {
        return mAbsListView;
    }

    /**
     * 添加HeaderView
     */
    public void addHeaderView(View header) {
        // The false argument makes the header unselectable. List types other than ListView and
        // GridViewWithHeaderAndFooter ignore the header without any error.
        if (mAbsListView instanceof ListView) {
            ((ListView) mAbsListView).setHeaderDividersEnabled(false);
            ((ListView) mAbsListView).addHeaderView(header, null, false);
        } else if (mAbsListView instanceof GridViewWithHeaderAndFooter) {
            ((GridViewWithHeaderAndFooter) mAbsListView).addHeaderView(header, null, false);
        }
    }

    /**
     * 添加FooterView
     */
    private void addFooterView(View footer) {
        if (mAbsListView instanceof ListView) {
            ((ListView) mAbsListView).addFooterView(footer, null, false);
        } else if (mAbsListView instanceof GridViewWithHeaderAndFooter) {
            ((GridViewWithHeaderAndFooter) mAbsListView).addFooterView(footer, null, false);
        }
        //默认隐藏FooterView
        showFooterView(false);
    }

    /**
     * 显示Footer尾巴
     */
    private void showFooterView(boolean isShow) {
        tvFooterView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setCommonAdapter(CommonAdapter mCommonAdapter) {
        this.mCommonAdapter = mCommonAdapter;
        // Depends on setAbsListView having run, which stores the list and adds the footer before
        // the adapter is attached here.
        mAbsListView.setAdapter(mCommonAdapter);
    }

    public void setOnRefreshAndLoadMoreListener(final OnRefreshAndLoadMoreListener onRefreshAndLoadMoreListener) {
        this.mOnRefreshAndLoadMoreListener = onRefreshAndLoadMoreListener;
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh callback is posted to the layout's message queue, so the listener
                // runs after the layout's own callback returns.
                mSwipeToLoadLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        onRefreshAndLoadMoreListener.onRefresh();
                    }
                });
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more reaches the listener 100 ms after the layout asks for it.
                mSwipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefreshAndLoadMoreListener.onLoadMore();
                    }
                }, 100);
            }
        });

        // Created here, so showContent and showError calls elsewhere need this method to have run
        // first.
        initLoadingAndRetryManager();
    }

    /**
     * 初始化错误重试界面
     */
    private void initLoadingAndRetryManager() {
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mSwipeToLoadLayout, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                LinearLayout llRetry = (LinearLayout) retryView.findViewById(R.id.llRetry);
                llRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //显示进度条
                        ((BaseActivity)mContext).showWaitDialog();
                        //重新加载数据
                        mLoadingAndRetryManager.showContent();
                        mSwipeToLoadLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mOnRefreshAndLoadMoreListener.onRefresh();
                            }
                        },500);
                    }
                });
            }
        });
    }

    /**
     * 手动刷新
     */
    public void setRefreshing() {
        // The list scrolls to the top and the footer is hidden, then the listener is called
        // directly rather than through the layout's refresh gesture.
        mLoadingAndRetryManager.showContent();
        mAbsListView.setSelection(0);
        showFooterView(false);
        //显示进度条
        ((BaseActivity)mContext).showWaitDialog();
        mOnRefreshAndLoadMoreListener.onRefresh();
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        //显示进度条
        ((BaseActivity)mContext).showWaitDialog();
        mLoadingAndRetryManager.showContent();
        mOnRefreshAndLoadMoreListener.onRefresh();
    }

    /**
     * 自动刷新
     * @param delayMillis 刷新延迟时间
     */
    public void autoRefresh(int delayMillis) {
        // No wait dialog is shown here; after the delay, the layout itself is switched into its
        // refreshing state.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                //不显示进度条
                mLoadingAndRetryManager.showContent();
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, delayMillis);
    }

    /**
     * 判断是否刷新状态
     */
    public boolean isRefreshing() {
        return mSwipeToLoadLayout.isRefreshing();
    }

    /**
     * 设置点击条目事件监听
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mAbsListView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 设置是否自动加载更多
     */
    public void setAutoLoadMoreEnable(boolean enable) {
        // Passing false leaves any scroll listener already set in place.
        if (enable) {
            mAbsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Fires only when scrolling stops, the last position is showing (getCount
                    // includes the headers and the footer), and the list cannot scroll any further
                    // down.
                    if (scrollState == SCROLL_STATE_IDLE
                            && view.getLastVisiblePosition() == (view.getCount() - 1)
                            && !ViewCompat.canScrollVertically(view, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        }
    }

    //-----------------------------------------通用加载数据-------------------------------------------//

    /**
     * 加载完毕后设置空界面
     */
    public void onLoadData(int pageIndex, List resultList) {
        // Shows the empty screen with the default text and image id 0.
        onLoadData(true, "没有更多数据，点击重试", 0, pageIndex, resultList);
    }

    /**
     * 加载完毕后设置空界面
     */
    public void onLoadData(boolean showEmptyUI, int pageIndex, List resultList) {
        onLoadData(showEmptyUI, "没有更多数据，点击重试", 0, pageIndex, resultList);
    }

    /**
     * 加载完毕后设置空界面
     */
    public void onLoadData(boolean showEmptyUI, String emptyText, int imgEmpty, int pageIndex, List resultList) {
        // Without an adapter, results are dropped and the footer and load-more state stay
        // unchanged.
        if (mCommonAdapter != null) {
            // A pageIndex of 1 or less counts as the first page and replaces the list. If that
            // page is empty or null and showEmptyUI is true, the empty screen is shown and the
            // method returns before the load-more state is touched.
            if (pageIndex <= 1) {
                mCommonAdapter.clearAll();
                if (showEmptyUI && (resultList == null || resultList.isEmpty())) {
                    showEmpty(emptyText, imgEmpty);
                    return;
                }
            }

            // A page of 14 or more items is taken as full. For example, 14 items enables load more
            // and hides the footer, while 9 items or null disables load more and shows the footer.
            mCommonAdapter.addAll(resultList);
            //设置是否可以自动加载更多
            mSwipeToLoadLayout.setLoadMoreEnabled(resultList != null && resultList.size() >= 14);
            //判断是否显示加载更多
            showFooterView(resultList == null || resultList.size() < 14);
        }
    }

    /**
     * 加载完成
     */
    public void onLoadComplete() {
        //隐藏进度条
        ((BaseActivity)mContext).dismissWaitDialog();
        //设置刷新完成
        mSwipeToLoadLayout.setRefreshing(false);
        //设置加载更多完成
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 显示空界面
     */
    public void showEmpty(String emptyText, int imgEmpty) {
        // The empty state reuses the manager's error screen with a custom image.
        mLoadingAndRetryManager.showError(emptyText, imgEmpty);
    }

    /**
     * 显示网络出错界面
     */
    public void showError(String errorText) {
        // The error screen appears only when the adapter holds no items, so a failed later page
        // keeps the loaded rows on screen. The adapter must have been set before this is called.
        if (mCommonAdapter.isEmpty()) {
            mLoadingAndRetryManager.showError(errorText);
        }
    }

    /**
     * 显示网络出错界面
     */
    public void showCustomError(String errorText, int imgErrorId) {
        // The same empty-adapter rule as showError, with an image id passed to the error screen.
        if (mCommonAdapter.isEmpty()) {
            mLoadingAndRetryManager.showError(errorText, imgErrorId);
        }
    }
}
