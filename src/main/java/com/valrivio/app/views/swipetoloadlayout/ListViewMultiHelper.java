/*
 * Wires a ListView, a SwipeToLoadLayout and a LoadingAndRetryManager together so a screen can page
 * data into a multi-type adapter. The setters come first: setSwipeToLoadLayout and setListView
 * before anything that uses those views, and setOnRefreshAndLoadMoreListener before setRefreshing,
 * autoRefresh or the show methods, because it creates the loading manager. Pull-to-refresh and
 * load-more gestures are forwarded to the caller's listener. The caller fetches a page, passes it
 * to onLoadData, then calls onLoadComplete to stop the indicators. autoRefresh and onLoadComplete
 * cast the context to BaseActivity to show and dismiss a wait dialog, so the context must be one.
 */
package com.valrivio.app.views.swipetoloadlayout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.benz.common.adapter.abslistview.MultiItemCommonAdapter;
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
 * ListView帮助类
 *     一些加载动画, 以及空数据, 数据获取失败处理
 */
public class ListViewMultiHelper {
    private Context mContext;
    private MultiItemCommonAdapter mMultiItemCommonAdapter;

    private ListView mListView;
    SwipeToLoadLayout mSwipeToLoadLayout;
    LoadingAndRetryManager mLoadingAndRetryManager;
    private OnRefreshAndLoadMoreListener mOnRefreshAndLoadMoreListener;

    public ListViewMultiHelper(Context context){
        mContext = context;
    }

    public void setSwipeToLoadLayout(SwipeToLoadLayout swipeToLoadLayout) {
        mSwipeToLoadLayout = swipeToLoadLayout;
        // Both completion delays are set to zero. Load-more stays off until onLoadData receives a
        // page of at least 14 items.
        mSwipeToLoadLayout.setLoadMoreCompleteDelayDuration(0);
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(0);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setDebug(false);
    }

    public void setRefreshEnabled(boolean refreshEnabled){
        mSwipeToLoadLayout.setRefreshEnabled(refreshEnabled);
    }

    public void setListView(ListView listView){
        mListView = listView;
    }

    public ListView getListView(){
        return mListView;
    }

    public void setCommonAdapter(MultiItemCommonAdapter commonAdapter){
        mMultiItemCommonAdapter = commonAdapter;
        // The adapter reference is kept because onLoadData and the error methods work through it
        // rather than through the ListView.
        mListView.setAdapter(mMultiItemCommonAdapter);
    }

    public void addFooter(View view){
        mListView.addFooterView(view);
    }

    public void addHeader(View view){
        mListView.addHeaderView(view);
    }

    /**
     * 设置刷新和加载回调监听
     */
    public void setOnRefreshAndLoadMoreListener(final OnRefreshAndLoadMoreListener onRefreshAndLoadMoreListener) {
        mOnRefreshAndLoadMoreListener = onRefreshAndLoadMoreListener;
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh callback is posted to the layout's message queue instead of being
                // called inside the layout's own listener, so the caller's onRefresh runs on a
                // later pass of the UI thread.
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
                // Load-more is forwarded the same way, but 100 ms later.
                mSwipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefreshAndLoadMoreListener.onLoadMore();
                    }
                },100);
            }
        });
        // The loading manager is built only here, so this method must run before any method that
        // shows content, empty or error states.
        initLoadingAndRetryManager();
    }


    /**
     * 加载动画   空数据   数据获取失败
     */
    private void initLoadingAndRetryManager() {
        // The manager is generated around the swipe layout. Clicking the llRetry container in its
        // retry view calls setRefreshing, which returns to the content view and turns the refresh
        // indicator back on.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(mSwipeToLoadLayout,new OnLoadingAndRetryListener() {


            @Override
            public void setRetryEvent(View retryView) {
                LinearLayout netRoot = (LinearLayout) retryView.findViewById(R.id.llRetry);

                netRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setRefreshing();
                    }
                });

            }
        });
    }

    public void setRefreshing(){
        mLoadingAndRetryManager.showContent();
        // Jumps back to the first row before the refresh indicator is turned on.
        mListView.setSelection(0);
        mSwipeToLoadLayout.setRefreshing(true);
    }

    public boolean isRefreshing(){
        return mSwipeToLoadLayout.isRefreshing();
    }

    /**
     * 自动刷新
     */
    public void autoRefresh(){
        ((BaseActivity)mContext).showWaitDialog();
        // Unlike autoRefresh(int), this calls the caller's onRefresh directly with a wait dialog
        // and never turns on the swipe layout's refresh indicator.
        mLoadingAndRetryManager.showContent();
        mOnRefreshAndLoadMoreListener.onRefresh();
    }

    public void autoRefresh(int delay){
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadingAndRetryManager.showContent();
                mSwipeToLoadLayout.setRefreshing(true);
            }
        },delay);
    }

    /**
     * 加载数据
     * @param pageIndex  页码, 小于等于1时清空原有数据
     * @param data
     */
    public void onLoadData(int pageIndex,List data){
        onLoadData(true,"没有更多数据，点击重试",0,pageIndex,data);
    }

    /**
     * 加载数据
     * @param isCanRetry  数据为空时是否显示空视图
     * @param pageIndex   页码, 小于等于1时清空原有数据
     * @param data
     */
    public void onLoadData(boolean isCanRetry,int pageIndex,List data){
        onLoadData(isCanRetry,"没有更多数据，点击重试",0,pageIndex,data);
    }

    /**
     * 加载数据
     * @param isCanRetry   数据为空时是否显示空视图
     * @param emptyHint    空视图文字
     * @param emptyImg     空视图图片
     * @param pageIndex   页码, 小于等于1时清空原有数据
     * @param data
     */
    public void onLoadData(boolean isCanRetry,String emptyHint,int emptyImg,int pageIndex,List data){
        // Pages are dropped until setCommonAdapter has run.
        if(mMultiItemCommonAdapter == null)
            return;
        // A first page (pageIndex 1 or lower) replaces the list. When it is null or empty and
        // isCanRetry is true, the empty view is shown and load-more is left as it was. With
        // isCanRetry false, an empty first page just leaves an empty list.
        if(pageIndex<=1){
            mMultiItemCommonAdapter.clearAll();
            if(isCanRetry && (data == null || data.isEmpty())){
                showEmpty(emptyHint,emptyImg);
                return;
            }
        }
        mMultiItemCommonAdapter.addAll(data);
        // Load-more is enabled only when this page has at least 14 items: 20 items turn it on,
        // while 13 items or null turn it off, so a short page is treated as the last one.
        mSwipeToLoadLayout.setLoadMoreEnabled(data==null || data.size()<14?false:true);
    }

    public void onLoadComplete(){
        ((BaseActivity)mContext).dismissWaitDialog();
        // Both indicators are stopped, so one call ends either a refresh or a load-more.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    public void showEmpty(String msg,int img){
        // Unlike showError, this shows the view whatever the adapter holds.
        mLoadingAndRetryManager.showError(msg,img);
    }

    /**
     * Shows msg. The error view appears only while the adapter is empty, so a failed later page
     * leaves the loaded items visible.
     */
    public void showError(String msg) {
        if(mMultiItemCommonAdapter.getCount()==0){
            mLoadingAndRetryManager.showError(msg);
        }
    }

    public void showCustomError(String msg,int img){
        // Same empty-adapter rule as showError, with a caller-chosen image.
        if(mMultiItemCommonAdapter.getCount()==0){
            mLoadingAndRetryManager.showError(msg,img);
        }
    }
}
