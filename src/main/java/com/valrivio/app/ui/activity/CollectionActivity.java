/*
 * Lists the user's favorited products in a pull-to-refresh, load-more list and opens a product's
 * detail screen on tap. The shared pageIndex drives paging. Refresh resets it to 1, load-more
 * increments it before the request, and getProductList sends it to the server and hands it to the
 * list helper with the results. A failed load-more rolls pageIndex back, so the next attempt asks
 * for the same page again. The list reloads on resume only when the shared profile-refresh flag is
 * set.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.message.client.favorite.FavoriteListResponse;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.adapter.ProductListReAdapter;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectionActivity extends BaseActivity {

    /**
     * Page number of the latest request, starting at 1. The listeners and the response callbacks
     * all read and write it.
     */
    private int pageIndex = 1;
    private BaseQuickAdapter<ProductVo, BaseViewHolder> mCommonAdapter;
    private RecyclerViewHelper mRecyclerViewHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initListHelper(this);
        // Setting the flag here makes the next onResume perform the first load.
        TransferRefresh.getInstance().setProfileRefresh(true);
    }

    @Override
    protected void onResume() {
        // The flag lives in a singleton and is cleared before reloading, so each time it is set
        // causes one reload. While it stays false, returning to this screen keeps the current
        // list.
        if (TransferRefresh.getInstance().getProfileRefresh()){
            TransferRefresh.getInstance().setProfileRefresh(false);
            mRecyclerViewHelper.autoRefresh();
        }

        super.onResume();
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "收藏";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }



    private void initListHelper(final Context mContext) {
        mCommonAdapter = new ProductListReAdapter(R.layout.activity_medicine_list_item, new ArrayList<ProductVo>());
        mRecyclerViewHelper = RecyclerViewHelper.init(mContext)
                .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
                .setCommonAdapter(mCommonAdapter)
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh always restarts from the first page.
                        pageIndex = 1;
                        getProductList();
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Incremented before the request, so the callbacks see the page that was
                        // asked for.
                        pageIndex ++;
                        getProductList();
                    }
                })
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(CollectionActivity.this, MedicineDetailsActivity.class);
                        // The tapped product is passed whole in the "ProductVo" extra, cast to
                        // Serializable.
                        intent.putExtra("ProductVo", (Serializable) mCommonAdapter.getItem(position));
                        startActivity(intent);
                    }
                })
                .setComplete();
    }

    private void getProductList() {
        ApiClient.getFavoriteList(pageIndex, new ResultCallback<FavoriteListResponse>() {
            @Override
            public void onSuccess(FavoriteListResponse favoriteListResponse) {
                mRecyclerViewHelper.onLoadComplete();

                // Hands the helper the empty-list text ("you have not favorited any products yet")
                // together with the page number this request used and the page's products.
                mRecyclerViewHelper.onLoadData("您还没有收藏任何商品",pageIndex, favoriteListResponse.getProductList());
            }
            @Override
            public void onFailure(String error) {
                // Undoes the increment from onLoadMore, so a failed page is requested again next
                // time; page 1 is never decremented. Example: load-more moves 2 to 3, and a
                // failure returns it to 2.
                if (pageIndex > 1) pageIndex--;
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(error);
            }
        });
    }
}
