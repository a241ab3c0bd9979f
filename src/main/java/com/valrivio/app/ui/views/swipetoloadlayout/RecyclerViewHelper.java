/*
 * Wires a pull-to-refresh layout, a RecyclerView and a quick adapter into one paged list, with an
 * empty/retry page over it. The setters only store values, and setComplete applies them in one
 * pass, so setComplete must run before autoRefresh, onLoadData or showError, which all use the
 * manager it builds. Callers load a page from their refresh or load-more listener, then hand the
 * result to onLoadData and call onLoadComplete. onLoadData decides what shows: list content, the
 * empty page, or more items appended. It also decides whether load-more stays on, based on
 * PAGE_SIZE.
 */
package com.valrivio.app.ui.views.swipetoloadlayout;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.benz.common.views.emptylayout.LoadingAndRetryManager;
import com.benz.common.views.emptylayout.OnLoadingAndRetryListener;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrivio.app.R;

import java.util.List;

/**
 * 列表助手：SwipeToLoadLayout + RecyclerView + BaseQuickAdapter，下拉刷新、上拉加载更多、空页面与重试。
 * 用法：RecyclerViewHelper.init(context).setXxx(..)...setComplete()
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerViewHelper {

    /** 一页的条数，不足一页说明没有更多 */
    private static final int PAGE_SIZE = 14;
    // Default message for the empty page, used by the two-argument onLoadData.
    private static final String EMPTY_TEXT = "没有更多数据，点击重试";

    private Context mContext;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private BaseQuickAdapter mCommonAdapter;
    private View mHeaderView;
    private View mFooterView;
    // Defaults to true, so an empty first page shows the empty page unless a caller turns it off.
    private boolean mShowEmptyView = true;
    private boolean mEnableDivider;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;
    private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener;
    private RecyclerView.OnScrollListener mOnScrollListener;
    // Built in setComplete around the swipe layout; it switches between the list content and the
    // error/empty view.
    private LoadingAndRetryManager mLoadingAndRetryManager;

    private RecyclerViewHelper(Context context) {
        mContext = context;
    }

    public static RecyclerViewHelper init(Context context) {
        return new RecyclerViewHelper(context);
    }

    public RecyclerViewHelper setSwipeToLoadLayout(SwipeToLoadLayout swipeToLoadLayout) {
        mSwipeToLoadLayout = swipeToLoadLayout;
        return this;
    }

    public RecyclerViewHelper setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        return this;
    }

    public RecyclerViewHelper setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public RecyclerViewHelper setCommonAdapter(BaseQuickAdapter commonAdapter) {
        mCommonAdapter = commonAdapter;
        return this;
    }

    public RecyclerViewHelper setEnableDivider(boolean enableDivider) {
        mEnableDivider = enableDivider;
        return this;
    }

    /** setComplete之后调用时直接设到适配器上 */
    public RecyclerViewHelper setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The adapter is attached only once setComplete has run, so this test sends a late header
        // straight to the adapter; before that the header is just stored, and setComplete applies
        // it.
        if (mCommonAdapter != null && mRecyclerView != null && mRecyclerView.getAdapter() == mCommonAdapter) {
            mCommonAdapter.setHeaderView(headerView);
        }
        return this;
    }

    public RecyclerViewHelper setFooterView(View footerView) {
        mFooterView = footerView;
        return this;
    }

    /** 第一页为空时是否显示空页面 */
    public RecyclerViewHelper setShowEmptyView(boolean showEmptyView) {
        mShowEmptyView = showEmptyView;
        return this;
    }

    public RecyclerViewHelper setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
        return this;
    }

    public RecyclerViewHelper setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
        return this;
    }

    public RecyclerViewHelper setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public RecyclerViewHelper setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
        return this;
    }

    public RecyclerViewHelper setOnScrollListener(RecyclerView.OnScrollListener listener) {
        mOnScrollListener = listener;
        return this;
    }

    /** 把设置的各项装配起来 */
    public RecyclerViewHelper setComplete() {
        // Needs the recycler view, layout manager, adapter and swipe layout all set beforehand; a
        // missing one causes a NullPointerException in this method.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mCommonAdapter);
        if (mEnableDivider) {
            // A divider follows the linear manager's orientation; any other manager type gets
            // vertical dividers.
            int orientation = mLayoutManager instanceof LinearLayoutManager
                    ? ((LinearLayoutManager) mLayoutManager).getOrientation() : LinearLayoutManager.VERTICAL;
            mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, orientation));
        }
        if (mHeaderView != null) {
            mCommonAdapter.setHeaderView(mHeaderView);
        }
        if (mFooterView != null) {
            mCommonAdapter.setFooterView(mFooterView);
        }
        // Passed even when null, so a listener that was never set clears any listener already on
        // the adapter.
        mCommonAdapter.setOnItemClickListener(mOnItemClickListener);
        mCommonAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
        if (mOnScrollListener != null) {
            mRecyclerView.addOnScrollListener(mOnScrollListener);
        }
        // 加载更多在收到满一页后才打开
        mSwipeToLoadLayout.setRefreshEnabled(mOnRefreshListener != null);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        // Refresh is enabled only when a refresh listener was given; load-more stays off until
        // onLoadData receives a full page.
        mSwipeToLoadLayout.setOnRefreshListener(mOnRefreshListener);
        mSwipeToLoadLayout.setOnLoadMoreListener(mOnLoadMoreListener);
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mSwipeToLoadLayout, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                // The retry view must contain R.id.llRetry; tapping it starts a fresh first-page
                // refresh.
                retryView.findViewById(R.id.llRetry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        autoRefresh();
                    }
                });
            }
        });
        return this;
    }

    public boolean isRefreshing() {
        return mSwipeToLoadLayout.isRefreshing();
    }

    /** 显示刷新并请求第一页 */
    public void autoRefresh() {
        // Hides any empty or error page and returns to the top before the refresh spinner is
        // shown.
        mLoadingAndRetryManager.showContent();
        mRecyclerView.scrollToPosition(0);
        mSwipeToLoadLayout.setRefreshing(true);
    }

    public void autoRefresh(int delay) {
        // Posts to the swipe layout, so the refresh runs on its UI thread after at least delay
        // milliseconds.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        }, delay);
    }

    /** 结束刷新和加载更多 */
    public void onLoadComplete() {
        // Clears both states, so one call ends whichever of refresh or load-more was running.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    public void onLoadData(int pageIndex, List data) {
        onLoadData(EMPTY_TEXT, 0, pageIndex, data);
    }

    public void onLoadData(String emptyText, int pageIndex, List data) {
        onLoadData(emptyText, 0, pageIndex, data);
    }

    /**
     * 第一页替换列表，之后的页追加；第一页为空时显示空页面（emptyImg为0时不显示图片）；满一页才能继续加载更多
     */
    public void onLoadData(String emptyText, int emptyImg, int pageIndex, List data) {
        // Any pageIndex of 1 or less counts as the first page, so 0 also replaces the list.
        if (pageIndex <= 1) {
            mCommonAdapter.setNewData(data);
            // A null or empty first page still clears the adapter above, then shows the empty page
            // if enabled and stops load-more.
            if (data == null || data.isEmpty()) {
                if (mShowEmptyView) {
                    mLoadingAndRetryManager.showError(emptyText, emptyImg);
                }
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                return;
            }
            mLoadingAndRetryManager.showContent();
        } else if (data != null) {
            // For later pages, null data leaves the list unchanged.
            mCommonAdapter.addData(data);
        }
        // Example: page 1 with 14 items turns load-more on when a listener exists; page 3 with 9
        // items turns it off. Null data on a later page also turns it off.
        mSwipeToLoadLayout.setLoadMoreEnabled(mOnLoadMoreListener != null && data != null && data.size() >= PAGE_SIZE);
    }

    /** 列表为空时才用错误页替换列表，已有的数据保留在屏幕上 */
    public void showError(String message) {
        showError(message, 0);
    }

    public void showError(String message, int errorImg) {
        // Existing rows stay visible; the error page appears only when the adapter holds no data.
        if (mCommonAdapter.getData().isEmpty()) {
            mLoadingAndRetryManager.showError(message, errorImg);
        }
    }
}
