/*
 * Binds a SwipeToLoadLayout and a RecyclerView to a MultiItemCommonAdapter to give
 * pull-to-refresh, optional load-more, and a loading/error overlay that can carry a custom message
 * and image. Call setSwipeToLoadLayout first, and call setRecyclerView and setLayoutManager before
 * setCommonAdapter. Call setOnRefreshAndLoadMoreListener before anything that touches
 * mLoadingAndRetryManager, because that call creates it. Swipes are forwarded through posted
 * runnables, the caller returns each page through onLoadData and finishes with onLoadComplete, and
 * load-more stays off unless the caller opts in with setLoadMoreEnabled.
 */
package com.valrivio.app.views.swipetoloadlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.benz.common.adapter.recyclerview.MultiItemCommonAdapter;
import com.benz.common.adapter.recyclerview.OnItemClickListener;
import com.benz.common.adapter.recyclerview.divider.Divider;
import com.benz.common.adapter.recyclerview.divider.DividerItemDecoration;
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
public class RecyclerViewMultiHelper {
    private Context mContext;
    SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Stays null until setCommonAdapter; onLoadData ignores data while it is null, but
     * setOnItemClickListener, showError and showCustomError dereference it.
     */
    private MultiItemCommonAdapter mMultiItemCommonAdapter;
    /**
     * loading界面
     */
    LoadingAndRetryManager mLoadingAndRetryManager;
    private OnRefreshAndLoadMoreListener mOnRefreshAndLoadMoreListener;
    /**是否启动加载更多*/
    private boolean mLoadMoreEnabled = false;

    public RecyclerViewMultiHelper(Context context) {
        mContext = context;
    }

    public void setSwipeToLoadLayout(SwipeToLoadLayout swipeToLoadLayout) {
        mSwipeToLoadLayout = swipeToLoadLayout;
        mSwipeToLoadLayout.setLoadMoreCompleteDelayDuration(0);
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(0);
        // Reads the current opt-in flag, so a setLoadMoreEnabled call made before this one still
        // takes effect here.
        mSwipeToLoadLayout.setLoadMoreEnabled(mLoadMoreEnabled);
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
        // Lets RecyclerView skip re-measuring itself when items change, on the promise that its
        // own size never depends on the adapter content.
        mRecyclerView.setHasFixedSize(true);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mRecyclerView.addOnScrollListener(onScrollListener);
    }
    
	/**
	 * False adds nothing and removes nothing; each true call adds another decoration that returns
	 * one shared gray divider of size 1 for every position and direction.
	 */
	public void setEnableDivider(boolean isEnable) {
        if (isEnable){
            final Divider divider = new Divider.Builder()
                    .size(1)
                    .color(mContext.getResources().getColor(R.color.gray))
                    .build();
            DividerItemDecoration decoration = new DividerItemDecoration();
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

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * setLayoutManager must run first, or a null manager is set. No footer label is added here, so
     * a short page is signalled only by load-more being switched off.
     */
    public void setCommonAdapter(MultiItemCommonAdapter multiItemCommonAdapter) {
        mMultiItemCommonAdapter = multiItemCommonAdapter;
        mRecyclerView.setAdapter(mMultiItemCommonAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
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
                // Posting defers the caller's onRefresh until the layout's gesture callback has
                // returned, still on the UI thread.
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
                // Load-more reaches the caller 100 ms after the layout reports it.
                mSwipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefreshAndLoadMoreListener.onLoadMore();
                    }
                }, 100);
            }
        });

        // The overlay exists only after this call, so setRefreshing, autoRefresh, showEmpty,
        // showError and showCustomError depend on it.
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

    /**
     * Clears the overlay and scrolls to the top before putting the layout into its refreshing
     * state; there is no footer label to reset here.
     */
    public void setRefreshing() {
        mLoadingAndRetryManager.showContent();
        mRecyclerView.scrollToPosition(0);
        mSwipeToLoadLayout.setRefreshing(true);
    }

    /**设置是否启动加载更多 */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
    	// Stores the flag for onLoadData and applies it to the layout at once, so
    	// mSwipeToLoadLayout must already be set. While the flag is false, onLoadData never
    	// switches load-more back on.
    	mLoadMoreEnabled = loadMoreEnabled;
    	mSwipeToLoadLayout.setLoadMoreEnabled(loadMoreEnabled);
	}

	public boolean isRefreshing() {
        return mSwipeToLoadLayout.isRefreshing();
    }

    /**
     * 自动刷新数据
     */
    public void autoRefresh() {
        ((BaseActivity)mContext).showWaitDialog();
        // The cast above requires mContext to be a BaseActivity. The listener's onRefresh is
        // called directly without setting the layout's refreshing state, so the wait dialog shows
        // progress until onLoadComplete.
        mLoadingAndRetryManager.showContent();
        mOnRefreshAndLoadMoreListener.onRefresh();
    }

    /**
     * 自动刷新数据
     * @param delay 时间
     */
    public void autoRefresh( int delay) {
        // After delay milliseconds it only clears the overlay and sets the layout refreshing; it
        // calls no listener and shows no wait dialog.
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
    	mMultiItemCommonAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 加载数据
     * @param pageIndex PageIndex 是否为第一页，如果不是第一页则不显示空界面
     */
    public void onLoadData(int pageIndex, List lstDataResource) {
    	// Defaults to showing the empty overlay with the fixed retry message and 0 as the image
    	// resource id.
    	this.onLoadData(true, "没有更多数据，点击重试", 0, pageIndex, lstDataResource);
    }

    /**
     * 加载数据
     * @param isShowEmptyImage  是否显示空图片
     * @param pageIndex PageIndex 是否为第一页，如果不是第一页则不显示空界面
     */
    public void onLoadData(boolean isShowEmptyImage, int pageIndex, List lstDataResource) {
    	this.onLoadData(isShowEmptyImage, "没有更多数据，点击重试", 0, pageIndex, lstDataResource);
    }

    /**
     * 加载数据
     * @param isShowEmptyImage  是否显示空图片
     * @param pageIndex PageIndex 是否为第一页，如果不是第一页则不显示空界面
     * @param imgResId  显示图片
     */
    public void onLoadData(boolean isShowEmptyImage, String message, int imgResId, int pageIndex, List lstDataResource) {
		if (mMultiItemCommonAdapter != null) {
			// A pageIndex of 1 or less starts over by clearing items. A null or empty first page
			// with isShowEmptyImage true shows the empty overlay with the given message and image,
			// then returns before any items are added.
			if (pageIndex <= 1) {
				mMultiItemCommonAdapter.clearAll();
				if (isShowEmptyImage && (lstDataResource == null || lstDataResource.isEmpty())) {
					showEmpty(message, imgResId);
					return;
				}
			}
			mMultiItemCommonAdapter.addAll(lstDataResource);
			// Only applied after the caller opts in. For example, with load-more enabled, a page
			// of 20 keeps it on, while a page of 5 or null turns it off. With the flag false, the
			// layout's setting is left as it is.
			if (mLoadMoreEnabled) {
				mSwipeToLoadLayout.setLoadMoreEnabled(lstDataResource != null && lstDataResource.size() >= 14);
			}
		}
    }

    public void onLoadComplete() {
    	((BaseActivity)mContext).dismissWaitDialog();
        // Stops both indicators whichever one was running; the dismiss call above also requires a
        // BaseActivity context.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    public void showEmpty(String message, int imgResId) {
        // Shows the message and image regardless of the adapter's item count, unlike showError and
        // showCustomError.
        mLoadingAndRetryManager.showError(message, imgResId);
    }

    public void showError(String message) {
        // Only an empty adapter gets the error overlay, so a failed later page keeps the loaded
        // items visible.
        if (mMultiItemCommonAdapter.getItemCount() == 0) {
            mLoadingAndRetryManager.showError(message);
        } 
    }

    // 显示异常 --自定义异常
    public void showCustomError(String message, int imgResId) {
        // Same empty-adapter rule as showError, but passes a caller-chosen image with the message.
        if (mMultiItemCommonAdapter.getItemCount() == 0) {
        	mLoadingAndRetryManager.showError(message, imgResId);
        } 
    }

}
