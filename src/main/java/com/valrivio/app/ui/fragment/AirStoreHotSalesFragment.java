/*
 * Shows a paged, pull-to-refresh product list for one catalog, with an optional ad banner as the
 * list header. The catalog id comes from the fragment arguments, and setup waits 400 ms before
 * building the adapter, the banner and the RecyclerViewHelper and then requesting page 1. The
 * refresh and load-more listeners move pageIndex and call getMedicineList, which hands each reply
 * to the helper together with the page it asked for.
 */
package com.valrivio.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.log.KLog;
import com.benz.common.tasks.Tasks;
import com.benz.common.utils.ScreenUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.AdBannerType;
import com.valrivio.app.entity.message.client.product.HotCatalogProductListResponse;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.adapter.ProductListReAdapter;
import com.valrivio.app.base.BaseFragment;
import com.valrivio.app.views.banner.DynamicBanner;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;

import java.util.ArrayList;

/**
 * 气传媒-热销榜单
 */
public class AirStoreHotSalesFragment extends BaseFragment {
    /**
     * Prefix of the banner key; catalog id 7 gives "main.healthy.7".
     */
    private final String AD_BANNER_HEALTHY = "main." + AdBannerType.healthy.name() + ".";
    private Integer catalogId;
    private RecyclerViewHelper mRecyclerViewHelper;
    private BaseQuickAdapter<ProductVo, BaseViewHolder> mCommonAdapter;
    /**
     * 1-based page number. It is reset to 1 on refresh, raised before each load-more request and
     * lowered again when that request fails.
     */
    private int pageIndex = 1;
    private DynamicBanner mDynamicBanner;

    @ViewInject(R.id.swipe_to_load_layout)
    private SwipeToLoadLayout mSwipeToLoadLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_store_hot_sales;
    }

    @Override
    protected void initViewsAndEvents() {
        // 获取catalogId
        Bundle bundle = getArguments();//从activity传过来的Bundle
        // getInt returns 0 when the key is absent, so a missing id is requested as catalog 0.
        catalogId = bundle.getInt("CatalogId");
        KLog.e("catalogId ------------------> " + catalogId);

        if (null != catalogId) {
            Tasks.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mContext is read when this task runs, 400 ms after initViewsAndEvents.
                    initListHelper(mContext);
                }
            }, 400);
        }
    }

    private void initListHelper(Context context) {
        mCommonAdapter = new ProductListReAdapter(R.layout.activity_medicine_list_item, new ArrayList<ProductVo>());
        mRecyclerViewHelper = RecyclerViewHelper.init(context);

        int imgHeight = ScreenUtils.getScreenWidth(context) / 2;
        // BaseQuickAdapter -> Header 添加动态Banner
        mDynamicBanner = new DynamicBanner(context);
        mDynamicBanner.setIsAutoScroll(false);
        mDynamicBanner.initBanner(AD_BANNER_HEALTHY + catalogId, AdBannerType.healthy, imgHeight, new Callback<Boolean>() {
            @Override
            public void onCallback(Boolean result) {
                // A true result adds the banner as the header only if the adapter has none yet, so
                // a repeated callback does not add it twice.
                if (result && mCommonAdapter.getHeaderLayoutCount() == 0) {
                    mRecyclerViewHelper.setHeaderView(mDynamicBanner);
                }
            }
        });

        mRecyclerViewHelper.setSwipeToLoadLayout(mSwipeToLoadLayout)
                .setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) rootView.findViewById(R.id.swipe_target))
                .setCommonAdapter(mCommonAdapter)
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh asks for page 1 again, and the helper receives that page number
                        // along with the reply.
                        pageIndex = 1;
                        getMedicineList(catalogId);
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        pageIndex++;
                        getMedicineList(catalogId);
                    }
                })
                .setComplete();

        // The first load uses page 1, the field's starting value.
        getMedicineList(catalogId);
    }

    private void getMedicineList(Integer catalogId) {
        // The page is captured before the call so the reply is matched to the page it asked for,
        // even if pageIndex changes while the request is pending.
        final int page = pageIndex;
        ApiClient.getHotCatalogProductList(catalogId, page, new ResultCallback<HotCatalogProductListResponse>() {
            @Override
            public void onSuccess(HotCatalogProductListResponse listResponse) {
                // The loading indicator is ended before the items are handed over, on success and
                // on failure alike.
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.onLoadData(page, listResponse.getProducts());
            }

            @Override
            public void onFailure(String message) {
                // Example: load-more raised pageIndex to 3 and the call failed, so it returns to 2
                // and the next load-more asks for page 3 again; a failed page-1 load leaves it at
                // 1.
                if (pageIndex > 1) pageIndex--;
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(message);
            }
        });
    }
}
