/*
 * Shows paged product search results for a keyword passed in the launching Intent, with three
 * mutually exclusive sort buttons. initViewsAndEvents reads the keyword and seller number, sets up
 * the buttons and builds the list helper, whose refresh and load-more listeners both call
 * getSearchList. The fields sortProperty, sortType and pageIndex are shared state: onClick changes
 * the sort, the listeners set the page, and getSearchList reads all three. A nonzero seller number
 * sends the search to one store; otherwise it goes to the general product search.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.ProductSortField;
import com.valrivio.app.entity.message.client.mystore.MyStoreSearchResultResponse;
import com.valrivio.app.entity.message.client.product.ProductListResponse;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.adapter.ProductListReAdapter;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.views.ImageTextButton;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchMedicineResultActivity extends BaseActivity {

    @ViewInject(R.id.etSearch)
    private EditText etSearch;
    @ViewInject(R.id.btRelated)
    private ImageTextButton btRelated;
    @ViewInject(R.id.btPrice)
    private ImageTextButton btPrice;
    @ViewInject(R.id.btSales)
    private ImageTextButton btSales;

    private String searchKey;
    /**
     * Zero is the default when the "SellerNo" extra is absent, and it selects the general search
     * in getSearchList; any other value limits the search to that seller's store.
     */
    private long sellerNo;
    /**
     * One-based page of results. It is reset to 1 on refresh, raised on load more, and lowered
     * again when a later page fails.
     */
    private int pageIndex = 1;

    private RecyclerViewHelper mRecyclerViewHelper;
    private BaseQuickAdapter<ProductVo, BaseViewHolder> mCommonAdapter;
    /**
     * Both null means the default relevance order. onClick always sets the two together, so one
     * button's direction is never paired with another button's field.
     */
    private Bool sortType = null;
    private ProductSortField sortProperty = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_medicine_result;
    }

    @Override
    protected void initViewsAndEvents() {
        searchKey = getIntent().getStringExtra("SearchKey");
        sellerNo = getIntent().getLongExtra("SellerNo", 0L);
        // With an empty keyword nothing below runs, so mRecyclerViewHelper stays null and onClick
        // returns at its first check.
        if (!StringUtils.isEmpty(searchKey)) {
            etSearch.setText(searchKey);
            // Tapping the search text closes this screen instead of editing the query here.
            etSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            btRelated.setText("相关");
            btRelated.setImgVisibile(View.GONE);
            btRelated.setIsSelected(true);

            btPrice.setText("价格");
            // Price starts with Bool.TRUE and sales with Bool.FALSE. onClick later reads these
            // back through getSortType as the direction sent with the request.
            btPrice.setSortType(Bool.TRUE);
            btPrice.setIsSelected(false);

            btSales.setText("销量");
            btSales.setSortType(Bool.FALSE);
            btSales.setIsSelected(false);

            initListHelper(this);
        }
    }

    private void initListHelper(Context context) {
        mCommonAdapter = new ProductListReAdapter(R.layout.activity_medicine_list_item,
                new ArrayList<ProductVo>());

        // The helper is given the swipe layout, layout manager, recycler view, adapter and all
        // listeners before setComplete ends the chain, and autoRefresh is called only after that.
        mRecyclerViewHelper = RecyclerViewHelper.init(context)
                .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
                .setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target)).setCommonAdapter(mCommonAdapter)
                .setEnableDivider(true).setOnRefreshListener(new OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Resetting to 1 before the request makes a refresh ask for the first page
                        // again, using whatever sort onClick last chose.
                        pageIndex = 1;
                        getSearchList(searchKey, sortProperty, sortType);
                    }
                }).setOnLoadMoreListener(new OnLoadMoreListener() {

                    @Override
                    public void onLoadMore() {
                        // The page is raised before the request so that getSearchList asks for the
                        // next page. The failure handlers in getSearchList undo this.
                        pageIndex++;
                        getSearchList(searchKey, sortProperty, sortType);
                    }
                }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(SearchMedicineResultActivity.this,
                                MedicineDetailsActivity.class);
                        // The tapped ProductVo is passed whole, cast to Serializable, under the
                        // "ProductVo" extra.
                        intent.putExtra("ProductVo", (Serializable) mCommonAdapter.getItem(position));
                        startActivity(intent);
                    }
                }).setComplete();
        mRecyclerViewHelper.autoRefresh();
    }

    @OnClick(value = { R.id.btRelated, R.id.btPrice, R.id.btSales })
    public void onClick(View view) {
        if (mRecyclerViewHelper == null) return;
        // Sort taps are ignored while a refresh is running, so the sort fields cannot change under
        // a request that is already in flight.
        if (!mRecyclerViewHelper.isRefreshing()) {
            switch (view.getId()) {
            case R.id.btRelated:
                // Relevance has no direction, so a second tap on the selected button does nothing.
                // Price and sales have no such check and reload on every tap.
                if (btRelated.isSelected())
                    return;
                btRelated.setIsSelected(true);
                btSales.setIsSelected(false);
                btPrice.setIsSelected(false);
                sortType = null;
                sortProperty = null;
                break;
            case R.id.btPrice:
                btRelated.setIsSelected(false);
                btSales.setIsSelected(false);
                btPrice.setIsSelected(true);
                // The direction comes from the button itself; for example, Bool.TRUE for price as
                // set in initViewsAndEvents.
                sortType = btPrice.getSortType();
                sortProperty = ProductSortField.SalesPrice;
                break;
            case R.id.btSales:
                btRelated.setIsSelected(false);
                btPrice.setIsSelected(false);
                btSales.setIsSelected(true);
                sortType = btSales.getSortType();
                sortProperty = ProductSortField.SalesTotal;
                break;
            default:
                break;
            }
            // Every case that did not return early reaches this reload. The fields set above are
            // what onRefresh and onLoadMore pass on, so later pages keep this sort.
            mRecyclerViewHelper.autoRefresh(10);
        }
    }

    private void getSearchList(String searchKey, ProductSortField sortProperty, Bool sortType) {
        // Uses the seller number read in initViewsAndEvents: 0 takes the else branch with the
        // general search.
        if (sellerNo != 0) {
            // The store search takes the sort fields before pageIndex, while the general search
            // below takes pageIndex first.
            ApiClient.getSearchInMyStore(searchKey, sellerNo, sortProperty, sortType, pageIndex,
                    new ResultCallback<MyStoreSearchResultResponse>() {

                        @Override
                        public void onSuccess(MyStoreSearchResultResponse response) {
                            mRecyclerViewHelper.onLoadComplete();
                            // The empty-result message and blank-search drawable are handed to the
                            // helper together with the current page number and the product list.
                            mRecyclerViewHelper.onLoadData("没搜索到相关药品", R.drawable.show_blank_search, pageIndex,
                                    response.getProductList());
                        }

                        @Override
                        public void onFailure(String message) {
                            // This undoes the increment from onLoadMore, so the next load more
                            // asks for the same page again. For example, page 3 failing drops
                            // pageIndex to 2, and the retry raises it back to 3. Page 1 is never
                            // lowered.
                            if (pageIndex > 1) pageIndex--;
                            mRecyclerViewHelper.onLoadComplete();
                            mRecyclerViewHelper.showError("没搜索到相关药品", R.drawable.show_blank_search);

                        }
                    });
        } else {
            ApiClient.getProductSearch(searchKey, pageIndex, sortProperty, sortType,
                    new ResultCallback<ProductListResponse>() {

                        @Override
                        public void onSuccess(ProductListResponse response) {
                            mRecyclerViewHelper.onLoadComplete();
                            mRecyclerViewHelper.onLoadData("没搜索到相关药品", R.drawable.show_blank_search, pageIndex,
                                    response.getProducts());
                        }

                        @Override
                        public void onFailure(String message) {
                            // Same rollback as the store branch, so both search paths retry a
                            // failed page the same way.
                            if (pageIndex > 1) pageIndex--;
                            mRecyclerViewHelper.onLoadComplete();
                            mRecyclerViewHelper.showError("没搜索到相关药品", R.drawable.show_blank_search);
                        }
                    });
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return null;
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }
}
