/*
 * Shows a paged product list for one catalog, reloaded by pulling down and extended by pulling up.
 * initViewsAndEvents reads the catalog, catalog type and store id from the launching intent, then
 * wires a SwipeToLoadHelper with the adapter, list view and listeners, and asks it to refresh.
 * Refresh resets pageIndex to 1 and load-more increments it, and then getMedicineList requests
 * that page sorted by total sales. The response goes back to the helper along with the same page
 * index. Tapping a row opens the detail screen for that product.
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
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.CatalogType;
import com.valrivio.app.entity.enums.ProductSortField;
import com.valrivio.app.entity.message.client.product.ProductListResponse;
import com.valrivio.app.entity.message.vo.CatalogVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.listener.OnRefreshAndLoadMoreListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.views.swipetoloadlayout.SwipeToLoadHelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品列表页面
 */
public class MedicineListActivity extends BaseActivity {
    CommonAdapter<ProductVo> mCommonAdapter;
    SwipeToLoadHelper mSwipeToLoadHelper;
    /**
     * Shared by the refresh listeners and the request callback; it is changed before each request
     * and read again when the response arrives.
     */
    int pageIndex = 1;
    CatalogVo mCatalogVo;
    private CatalogType catalogType;//分类类型
    private Long storeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_list;
    }

    @Override
    protected void initViewsAndEvents() {
        mCatalogVo = (CatalogVo) getIntent().getSerializableExtra("CatalogVo");
        // The launching intent must carry a CatalogType extra that names an enum constant, because
        // valueOf throws on null or on an unknown name.
        catalogType = CatalogType.valueOf(getIntent().getStringExtra("CatalogType"));
        // Falls back to 0 when the caller passes no store id.
        storeId = getIntent().getLongExtra("StoreId", 0L);
        initSwipeToLoadHelper(this);
    }

    //初始化下拉刷新帮助类
    private void initSwipeToLoadHelper(Context mContext) {
        mCommonAdapter = new ProductListAdapter(mContext, new ArrayList<ProductVo>());
        mSwipeToLoadHelper = new SwipeToLoadHelper(mContext);
        mSwipeToLoadHelper.setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout));
        mSwipeToLoadHelper.setAbsListView((ListView) findViewById(R.id.swipe_target));
        mSwipeToLoadHelper.setCommonAdapter(mCommonAdapter);
        //刷新加载
        mSwipeToLoadHelper.setOnRefreshAndLoadMoreListener(new OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, and onLoadData later receives 1 as the page
                // for the new data.
                pageIndex = 1;
                getMedicineList(mCatalogVo.getCatalogId());
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and onFailure rolls it back.
                pageIndex++;
                getMedicineList(mCatalogVo.getCatalogId());
            }
        });

        //列表点击
        mSwipeToLoadHelper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MedicineListActivity.this, MedicineDetailsActivity.class);
                intent.putExtra("ProductVo", (Serializable) mCommonAdapter.getItem(i));
                startActivity(intent);
            }
        });

        // Requests the first refresh only after the adapter, views and listeners are all set on
        // the helper.
        mSwipeToLoadHelper.autoRefresh();
    }

    /**
     * 获取商品列表
     */
    final void getMedicineList(Integer catalogId) {
        // Fetches the current pageIndex for this catalog type, catalog and store, sorted by
        // SalesTotal, with null and Bool.FALSE passed as fixed arguments.
        ApiClient.getProductList(pageIndex, catalogType, catalogId, null, storeId, ProductSortField.SalesTotal, Bool.FALSE, new ResultCallback<ProductListResponse>() {
            @Override
            public String getCacheKey() {
                return null;
            }

            @Override
            public void onSuccess(ProductListResponse message) {
                mSwipeToLoadHelper.onLoadComplete();
                // Passes the page index together with the products so the helper knows which page
                // they belong to.
                mSwipeToLoadHelper.onLoadData(pageIndex, message.getProducts());
            }

            @Override
            public void onFailure(String message) {
                // Undoes the load-more increment so the next pull retries the same page; for
                // example, a failed request for page 3 sets pageIndex back to 2. Page 1 is never
                // decremented.
                if (pageIndex > 1) pageIndex--;
                mSwipeToLoadHelper.onLoadComplete();
                mSwipeToLoadHelper.showError(message);
            }
        });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return mCatalogVo.getName();
    }

    @Override
    protected int getMenu() {
        return R.drawable.navbar_search_selector;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                //跳转搜索
                startActivity(SearchActivity.class);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Empties the adapter's data before the activity is torn down.
        if (mCommonAdapter != null) {
            mCommonAdapter.clearAll();
        }
        super.onDestroy();
    }
}
