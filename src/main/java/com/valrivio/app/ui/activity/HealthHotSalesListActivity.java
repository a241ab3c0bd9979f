/*
 * Shows a paged product list for one hot catalog, which arrives in the intent as
 * "ProductHotCatalogVo". SwipeToLoadHelper ties the swipe layout, the list view and a
 * ProductListAdapter together. Its refresh and load-more callbacks adjust pageIndex and call
 * getMedicineList, which fetches that page and hands the result or the error back to the helper.
 * Setup ends with the helper's autoRefresh. Tapping an item opens MedicineDetailsActivity with
 * that product, and the menu opens search.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.benz.common.adapter.abslistview.CommonAdapter;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.valrivio.app.R;
import com.valrivio.app.ui.adapter.ProductListAdapter;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.message.client.product.HotCatalogProductListResponse;
import com.valrivio.app.entity.message.vo.ProductHotCatalogVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.listener.OnRefreshAndLoadMoreListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.views.swipetoloadlayout.SwipeToLoadHelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 药品列表
 */
public class HealthHotSalesListActivity extends BaseActivity {
    /**
     * Owns paging and list state; this activity only supplies page numbers and results.
     */
    SwipeToLoadHelper mSwipeToLoadHelper;
    CommonAdapter<ProductVo> mCommonAdapter;
    ProductHotCatalogVo productHotCatalogVo;
    /**
     * 1-based page number. Refresh resets it to 1 and load-more increments it before the request,
     * and a failed load-more takes it back. The callback hands on the page taken at the request.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // Requests and the title read this object without a null check, so the intent must carry
        // it.
        productHotCatalogVo = (ProductHotCatalogVo) getIntent().getSerializableExtra("ProductHotCatalogVo");
        initListHelper(this);
    }

    private void initListHelper(final Context context) {
        // The adapter starts empty and is filled only through the helper's onLoadData.
        mCommonAdapter = new ProductListAdapter(context, new ArrayList<ProductVo>());
        mSwipeToLoadHelper = new SwipeToLoadHelper(context);
        mSwipeToLoadHelper.setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout));
        mSwipeToLoadHelper.setAbsListView((ListView) findViewById(R.id.swipe_target));
        mSwipeToLoadHelper.setCommonAdapter(mCommonAdapter);
        mSwipeToLoadHelper.setOnRefreshAndLoadMoreListener(new OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always reloads from page 1.
                pageIndex = 1;
                getMedicineList(productHotCatalogVo.getCatalogId());
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request; onFailure takes it back.
                pageIndex++;
                getMedicineList(productHotCatalogVo.getCatalogId());
            }
        });
        mSwipeToLoadHelper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MedicineDetailsActivity.class);
                // The adapter item is cast to Serializable to go into the intent, so ProductVo
                // must be serializable.
                intent.putExtra("ProductVo", (Serializable) mCommonAdapter.getItem(position));
                startActivity(intent);
            }
        });

        mSwipeToLoadHelper.autoRefresh();
    }

    final void getMedicineList(Integer catalogId) {
        // The page is captured at request time and passed to onLoadData. If load-more sets
        // pageIndex to 3 and a refresh resets it to 1 before the reply arrives, the reply is still
        // handed on as page 3.
        final int page = pageIndex;
        ApiClient.getHotCatalogProductList(catalogId, pageIndex, new ResultCallback<HotCatalogProductListResponse>() {
            @Override
            public void onSuccess(HotCatalogProductListResponse response) {
                // onLoadComplete runs first on both paths, so the loading indicator ends whether
                // the data or the error follows.
                mSwipeToLoadHelper.onLoadComplete();
                mSwipeToLoadHelper.onLoadData(page, response.getProducts());
            }

            @Override
            public void onFailure(String errorMessage) {
                // Undoes the increment from onLoadMore: a failed load of page 3 leaves pageIndex
                // at 2. At 1 it stays, so a failed refresh cannot drop it to 0.
                if (pageIndex > 1) pageIndex--;
                mSwipeToLoadHelper.onLoadComplete();
                mSwipeToLoadHelper.showError(errorMessage);
            }
        });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return productHotCatalogVo.getName();
    }

    @Override
    protected int getMenu() {
        // The navbar search icon is paired with the listener below, which opens SearchActivity.
        return R.drawable.navbar_search_selector;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View menu) {
                startActivity(SearchActivity.class);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initListHelper has created the adapter.
        if (mCommonAdapter != null)
            mCommonAdapter.clearAll();
        super.onDestroy();
    }
}
