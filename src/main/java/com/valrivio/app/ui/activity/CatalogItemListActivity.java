/*
 * Shows a paged, pull-to-refresh product list for one catalog, with three sort buttons. The launch
 * parameters arrive as intent extras and are read once in initViewsAndEvents. Refresh resets
 * pageIndex to 1 and load-more increments it. Both then call getProductList, which sends the page,
 * filters and current sort to the server and passes the result to RecyclerViewHelper. A sort click
 * updates sortProperty and sortType and then calls autoRefresh.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.CatalogType;
import com.valrivio.app.entity.enums.ProductSortField;
import com.valrivio.app.entity.enums.StoreQueryType;
import com.valrivio.app.entity.message.client.product.ProductListResponse;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.adapter.ProductListReAdapter;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.views.ImageTextButton;

import java.util.ArrayList;

/**
 * Paged products of one category, sorted by 综合 (the server's order), price or sales. A row opens
 * MedicineDetailsActivity through ProductListReAdapter.
 */
public class CatalogItemListActivity extends BaseActivity {

    @ViewInject(R.id.btRelated)
    private ImageTextButton btRelated;
    @ViewInject(R.id.btPrice)
    private ImageTextButton btPrice;
    @ViewInject(R.id.btSales)
    private ImageTextButton btSales;

    private CatalogType catalogType;
    private Integer catalogId;
    private StoreQueryType storeQueryType;
    private Long storeId;
    /**
     * A 1-based page number shared by refresh and load-more. getProductList sends whatever value
     * this holds at the moment it is called.
     */
    private int pageIndex = 1;
    /**
     * Both sort fields null means no sort is sent, which gives the server's own 综合 order.
     */
    private ProductSortField sortProperty = null;
    private Bool sortType = null;
    private RecyclerViewHelper mRecyclerViewHelper;

    /**
     * A home catalog row: a product catalog across all stores.
     */
    public static void goActivity(Context context, Integer catalogId) {
        goActivity(context, CatalogType.ProductCatalog.name(), 0, 0, catalogId, null, null);
    }

    /**
     * A cell of the category grid: the catalog type's name, the first- and second-level ids above
     * the catalog, the StoreQueryType name (or null) and the store (or null for all stores).
     */
    public static void goActivity(Context context, String catalogTypeName, int grandParentId, int parentCatalogId,
                                  Integer catalogId, String storeQueryTypeName, Long storeId) {
        Intent intent = new Intent(context, CatalogItemListActivity.class);
        intent.putExtra("CatalogType", catalogTypeName);
        // CatalogId and StoreId are boxed, so putExtra takes its Serializable overload and null
        // values are allowed. initViewsAndEvents reads them back with getSerializableExtra.
        intent.putExtra("CatalogId", catalogId);
        intent.putExtra("StoreQueryType", storeQueryTypeName);
        intent.putExtra("StoreId", storeId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_catalog_item_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // valueOf throws if the extra is null or not a constant name, so every launch must pass a
        // valid CatalogType name. The store query type, by contrast, may be null.
        catalogType = CatalogType.valueOf(getIntent().getStringExtra("CatalogType"));
        catalogId = (Integer) getIntent().getSerializableExtra("CatalogId");
        String queryType = getIntent().getStringExtra("StoreQueryType");
        storeQueryType = queryType == null ? null : StoreQueryType.valueOf(queryType);
        storeId = (Long) getIntent().getSerializableExtra("StoreId");

        // The initial buttons match the initial fields: 综合 selected with no arrow, the price
        // direction set to TRUE, and sales unselected.
        btRelated.setText("综合");
        btRelated.setImgVisibile(View.GONE);
        btRelated.setIsSelected(true);
        btPrice.setText("价格");
        btPrice.setSortType(Bool.TRUE);
        btPrice.setIsSelected(false);
        btSales.setText("销量");
        btSales.setIsSelected(false);

        mRecyclerViewHelper = RecyclerViewHelper.init(this)
                .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
                .setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(new ProductListReAdapter(R.layout.activity_medicine_list_item, new ArrayList<ProductVo>()))
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh goes back to page 1, and onLoadData receives that page number
                        // along with the products.
                        pageIndex = 1;
                        getProductList();
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Load-more asks for the next page. For example, after pages 1 and 2 it
                        // requests page 3.
                        pageIndex++;
                        getProductList();
                    }
                })
                .setComplete();
        mRecyclerViewHelper.autoRefresh();
    }

    @OnClick({R.id.btRelated, R.id.btPrice, R.id.btSales})
    public void onClick(View view) {
        // Clicks are ignored while a refresh runs, so the sort cannot change under a request that
        // is still in flight.
        if (mRecyclerViewHelper.isRefreshing()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btRelated:
                // Tapping 综合 again when it is already selected does nothing. Price and sales
                // always go on to reload with the clicked button's current sort type.
                if (btRelated.isSelected()) {
                    return;
                }
                sortProperty = null;
                sortType = null;
                break;
            case R.id.btPrice:
                sortProperty = ProductSortField.SalesPrice;
                break;
            case R.id.btSales:
                sortProperty = ProductSortField.SalesTotal;
                break;
        }
        // Afterwards only the clicked button is selected.
        btRelated.setIsSelected(view == btRelated);
        btPrice.setIsSelected(view == btPrice);
        btSales.setIsSelected(view == btSales);
        // The direction is read from the clicked button only for price or sales; for 综合 both
        // fields stay null. For example, tapping 价格 with sort type TRUE sends SalesPrice with
        // TRUE.
        if (sortProperty != null) {
            sortType = ((ImageTextButton) view).getSortType();
        }
        mRecyclerViewHelper.autoRefresh(10);
    }

    private void getProductList() {
        ApiClient.getProductList(pageIndex, catalogType, catalogId, storeQueryType, storeId, sortProperty, sortType,
                new ResultCallback<ProductListResponse>() {
                    @Override
                    public void onSuccess(ProductListResponse response) {
                        // Both outcomes end the loading indicator before showing the data or the
                        // error. 暂无商品 is the text shown when there are no products.
                        mRecyclerViewHelper.onLoadComplete();
                        mRecyclerViewHelper.onLoadData("暂无商品", pageIndex, response.getProducts());
                    }

                    @Override
                    public void onFailure(String message) {
                        mRecyclerViewHelper.onLoadComplete();
                        mRecyclerViewHelper.showError(message);
                    }
                });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "商品列表";
    }

    @Override
    protected int getMenu() {
        // The title bar shows a search icon, and getMenuClick opens SearchActivity when it is
        // tapped.
        return R.drawable.navbar_search_selector;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                startActivity(SearchActivity.class);
            }
        };
    }
}
