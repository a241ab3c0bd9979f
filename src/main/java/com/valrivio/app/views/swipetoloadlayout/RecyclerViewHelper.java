/*
 * Wires a SwipeToLoadLayout, a RecyclerView and an RcvAdapterWrapper into one pull-to-refresh,
 * load-more list with a footer label and a loading/error overlay. Callers must set the layout, the
 * recycler view and the layout manager before setCommonAdapter. They must also call
 * setOnRefreshAndLoadMoreListener before any method that uses mLoadingAndRetryManager, because
 * that call creates it. Swipe gestures reach the caller's listener through posted runnables; the
 * caller hands each page back through onLoadData and then calls onLoadComplete to stop the
 * indicators.
 */
package com.valrivio.app.views.swipetoloadlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.benz.common.adapter.recyclerview.OnItemClickListener;
import com.benz.common.adapter.recyclerview.RcvAdapterWrapper;
import com.benz.common.adapter.recyclerview.divider.Divider;
import com.benz.common.adapter.recyclerview.divider.DividerItemDecoration;
import com.benz.common.utils.ViewUtils;
import com.benz.common.views.emptylayout.LoadingAndRetryManager;
import com.benz.common.views.emptylayout.OnLoadingAndRetryListener;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.listener.OnRefreshAndLoadMoreListener;

import java.util.List;

@SuppressWarnings("rawtypes")
public class RecyclerViewHelper {
    private Context mContext;
    /**
     * Set by setSwipeToLoadLayout; almost every other method dereferences it, so that call has to
     * come first.
     */
    SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Stays null until setCommonAdapter; onLoadData ignores data while it is null, but
     * addHeaderView, setOnItemClickListener and showError dereference it.
     */
    private RcvAdapterWrapper mCommonAdapter;
    
    /**
     * loading界面
     */
    LoadingAndRetryManager mLoadingAndRetryManager;
    /**
     * 刷新加载监听
     */
    private OnRefreshAndLoadMoreListener mOnRefreshAndLoadMoreListener;

    public RecyclerViewHelper(Context context) {
        mContext = context;
    }

    public void setSwipeToLoadLayout(SwipeToLoadLayout swipeToLoadLayout) {
        mSwipeToLoadLayout = swipeToLoadLayout;
        mSwipeToLoadLayout.setLoadMoreCompleteDelayDuration(0);
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(0);
        // Load-more starts off and only onLoadData turns it on, once a page of at least 14 items
        // arrives.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setDebug(false);
    }

    /**
     * 设置是否支持下拉刷新
     */
    public void setRefreshEnabled(boolean enabled) {
        mSwipeToLoadLayout.setRefreshEnabled(enabled);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Tells RecyclerView that item changes never change its own size, so it can skip
        // re-measuring itself when the adapter content changes.
        mRecyclerView.setHasFixedSize(true);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mRecyclerView.addOnScrollListener(onScrollListener);
    }
    
	/**
	 * Passing false adds nothing and does not remove a decoration added earlier; each true call
	 * adds one more decoration.
	 */
	public void setEnableDivider(boolean isEnable) {
        if (isEnable){
            final Divider divider = new Divider.Builder()
                    .size(1)
                    .color(mContext.getResources().getColor(R.color.gray))
                    .build();
            DividerItemDecoration decoration = new DividerItemDecoration();
            // The same gray Divider of size 1 is returned for every position in both directions,
            // so all items get identical lines.
            decoration.setDividerLookup(new DividerItemDecoration.DividerLookup() {
                @Override
                public Divider getVerticalDivider(int position) {
                    return divider;
                }
                @Override
                public Divider getHorizontalDivider(int position) {
                    return divider;
                }
            });
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Needs setRecyclerView and setLayoutManager first. It shares the stored manager with both the
     * RecyclerView and the adapter, then installs a freshly inflated footer in a hidden state. It
     * also assigns tvFooterView, so showLoadMoreView throws a NullPointerException if called
     * before this method.
     */
    public void setCommonAdapter(RcvAdapterWrapper commonAdapter) {
        mCommonAdapter = commonAdapter;
        mRecyclerView.setAdapter(mCommonAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mCommonAdapter.setLayoutManager(mLayoutManager);
        View footView = ViewUtils.inflateView(mContext, R.layout.swipe_to_load_layout_footer);
        tvFooterView = (TextView)footView.findViewById(R.id.tvFooterView);
        mCommonAdapter.setFooterView(footView);
        showLoadMoreView(false);
    }
    
    private TextView tvFooterView;
    /**
     * Toggles only the label inside the footer, not the footer view itself; onLoadData shows it
     * after a short page and setRefreshing hides it.
     */
    public void showLoadMoreView(boolean isShow) {
		tvFooterView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
    
    public void addHeaderView(View view){
    	mCommonAdapter.setHeaderView(view);
    }

    /**
     * 刷新加载监听
     */
    public void setOnRefreshAndLoadMoreListener(final OnRefreshAndLoadMoreListener onRefreshAndLoadMoreListener) {
        // Kept for autoRefresh(); the swipe callbacks below use the final parameter instead.
        mOnRefreshAndLoadMoreListener = onRefreshAndLoadMoreListener;
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting defers the caller's onRefresh until after the layout's gesture callback
                // returns, still on the UI thread.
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
                mSwipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefreshAndLoadMoreListener.onLoadMore();
                    }
                }, 100);
            }
        });

        // The overlay is created only here, so setRefreshing, autoRefresh and showEmpty fail with
        // a NullPointerException until this method has run.
        initLoadingAndRetryManager();
    }

    private void initLoadingAndRetryManager() {
        mLoadingAndRetryManager =
                LoadingAndRetryManager.generate(mSwipeToLoadLayout, new OnLoadingAndRetryListener() {
                    @Override
                    public void setRetryEvent(View retryView) {
                        // Expects the retry view to contain a LinearLayout with id llRetry;
                        // tapping it runs setRefreshing.
                        LinearLayout llRetry = (LinearLayout) retryView.findViewById(R.id.llRetry);
                        llRetry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setRefreshing();
                            }
                        });
                    }

                });
    }

    public void setRefreshing() {
        mLoadingAndRetryManager.showContent();
        // Jumps to the top and hides the footer label, so a new first page starts clean before the
        // layout is put into its refreshing state.
        mRecyclerView.scrollToPosition(0);
        showLoadMoreView(false);
        mSwipeToLoadLayout.setRefreshing(true);
    }

    public boolean isRefreshing() {
        return mSwipeToLoadLayout.isRefreshing();
    }

    /**
     * 自动刷新数据
     */
    public void autoRefresh() {
        ((BaseActivity)mContext).showWaitDialog();
        // The cast above requires mContext to be a BaseActivity. This path calls the listener's
        // onRefresh directly and never sets the layout's refreshing state, so the wait dialog is
        // the only progress shown until onLoadComplete.
        mLoadingAndRetryManager.showContent();
        mOnRefreshAndLoadMoreListener.onRefresh();
    }

    /**
     * 自动刷新数据
     * @param delay 时间
     */
    public void autoRefresh( int delay) {
        // After delay milliseconds it only clears the overlay and sets the layout refreshing; it
        // neither calls the listener itself nor shows the wait dialog.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadingAndRetryManager.showContent();
                mSwipeToLoadLayout.setRefreshing(true);
            }
        }, delay);
    }

    /**
     * 设置CommonAdapter数据点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    	mCommonAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 加载数据
     * @param pageIndex PageIndex 是否为第一页，如果不是第一页则不显示空界面
     */
    public void onLoadData(int pageIndex, List lstDataResource) {
    	this.onLoadData(true, pageIndex, lstDataResource);
    }

    /**
     * 加载数据
     * @param isShowEmptyImage  是否显示空图片
     * @param pageIndex PageIndex 是否为第一页，如果不是第一页则不显示空界面
     */
    public void onLoadData(boolean isShowEmptyImage, int pageIndex, List lstDataResource) {
		if (mCommonAdapter != null) {
			// A pageIndex of 1 or less means a new first page, so old items are cleared. If that
			// page is null or empty and isShowEmptyImage is true, the method shows the empty
			// overlay and returns without touching the load-more state.
			if (pageIndex <= 1) {
				mCommonAdapter.clearAll();
				if (isShowEmptyImage && (lstDataResource == null || lstDataResource.isEmpty())) {
					showEmpty();
					return;
				}
			}
			mCommonAdapter.addAll(lstDataResource);
			// Example: a page of 20 items enables load-more and hides the label; a page of 5
			// items, or null, disables load-more and shows the label.
			mSwipeToLoadLayout.setLoadMoreEnabled(lstDataResource != null && lstDataResource.size() >= 14);
			showLoadMoreView((lstDataResource == null || lstDataResource.size() < 14));
		}
    }

    public void onLoadComplete() {
    	((BaseActivity)mContext).dismissWaitDialog();
        // Stops both indicators whichever one was running, so this one call ends both refresh and
        // load-more.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    public void showEmpty() {
        mLoadingAndRetryManager.showError("没有更多数据，点击重试");
    }

    public void showError(String message) {
        // The error overlay appears only when the adapter reports no items, so a failed later page
        // leaves the loaded list on screen.
        if (mCommonAdapter.getItemCount() == 0) {
            mLoadingAndRetryManager.showError(message);
        } 
    }

}
