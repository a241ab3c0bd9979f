/*
 * Shows a paged, pull-to-refresh list of stores that match the search key passed in under the
 * "SearchKey" extra. initListHelper wires the adapter, list view and swipe layout into a
 * SwipeToLoadHelper. The helper's refresh and load-more callbacks set pageIndex and then call
 * getStoreSearch, which asks ApiClient for that page. The request hands either the store list or
 * an empty-state text and image back to the helper. pageIndex is the state these methods share, so
 * each callback must set it before the request is issued.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.abslistview.CommonAdapter;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.enums.AttentionType;
import com.valrivio.app.entity.enums.StoreType;
import com.valrivio.app.entity.message.client.search.StoreSearchResponse;
import com.valrivio.app.entity.message.vo.StoreVo;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.listener.OnRefreshAndLoadMoreListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.views.swipetoloadlayout.SwipeToLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchStoreResultActivity extends BaseActivity {
    @ViewInject(R.id.etSearch)
    private EditText etSearch;
    /**
     * Fixed for the life of the screen; every page request uses this same key.
     */
    String searchKey;
    SwipeToLoadHelper mSwipeToLoadHelper;
    CommonAdapter<StoreVo> mCommonAdapter;
    /**
     * One-based number of the page last requested: refresh resets it to 1, load-more advances it,
     * and a failed load-more rolls it back.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_store_result;
    }

    @Override
    protected void initViewsAndEvents() {
        searchKey = getIntent().getStringExtra("SearchKey");
        // With no search key the method returns before the list helper is built, so nothing is
        // loaded and the helper and adapter stay null.
        if (StringUtils.isEmpty(searchKey)) {
            return;
        }
        etSearch.setText(searchKey);
        // Tapping the search box closes this screen rather than letting the key be edited here.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initListHelper(this);
    }

    private void initListHelper(Context mContext) {
        // The adapter starts with an empty list; result pages reach it only through the helper.
        mCommonAdapter = getCommonAdapter(new ArrayList<StoreVo>());
        mSwipeToLoadHelper = new SwipeToLoadHelper(mContext);
        mSwipeToLoadHelper.setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout));
        mSwipeToLoadHelper.setAbsListView((ListView) findViewById(R.id.swipe_target));
        mSwipeToLoadHelper.setCommonAdapter(mCommonAdapter);
        mSwipeToLoadHelper.setOnRefreshAndLoadMoreListener(new OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                getStoreSearch(searchKey);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request so getStoreSearch reads the new value, e.g.
                // 2 becomes 3; onFailure undoes this step.
                pageIndex++;
                getStoreSearch(searchKey);
            }
        });

        mSwipeToLoadHelper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreVo item = mCommonAdapter.getItem(position);
                Intent intent = new Intent();
                // Stores whose AttentionType is Store open StoreActivity and every other type
                // opens FranchiserActivity; both receive the store id under "StoreId".
                if (item.getAttentionType() == AttentionType.Store) {
                    intent.setClass(SearchStoreResultActivity.this, StoreActivity.class);
                } else {
                    intent.setClass(SearchStoreResultActivity.this, FranchiserActivity.class);
                }
                intent.putExtra("StoreId", item.getStoreId());
                startActivity(intent);
            }
        });
        //执行刷新
        mSwipeToLoadHelper.autoRefresh();
    }

    final void getStoreSearch(String searchKey) {
        ApiClient.getStoreSearch(searchKey, pageIndex, new ResultCallback<StoreSearchResponse>() {
            @Override
            public void onSuccess(final StoreSearchResponse response) {
                // The loading indicator is stopped first; the helper then gets the empty-result
                // text and image, the current page number and the returned store list.
                mSwipeToLoadHelper.onLoadComplete();
                mSwipeToLoadHelper.onLoadData(true, "没搜索到相关店铺", R.drawable.show_blank_search, pageIndex, response.getStoreList());
            }

            @Override
            public void onFailure(String msg) {
                // Only a load-more is rolled back: after a failed request for page 3, pageIndex
                // returns to 2 so the next load-more asks for page 3 again, while page 1 is never
                // decremented.
                if (pageIndex > 1) pageIndex--;
                mSwipeToLoadHelper.onLoadComplete();
                mSwipeToLoadHelper.showCustomError("没搜索到相关店铺", R.drawable.show_blank_search);
            }
        });
    }

    private CommonAdapter getCommonAdapter(List<StoreVo> beans) {
        // Assigns the field as well as returning it, so mCommonAdapter and the returned adapter
        // are the same object.
        mCommonAdapter = new CommonAdapter<StoreVo>(SearchStoreResultActivity.this, beans, R.layout.activity_follow_store_list_item) {
            @Override
            public void convert(ViewHolder viewHolder, StoreVo storeBean) {
                viewHolder.setText(R.id.tvStoreName, StringUtils.noNull(storeBean.getName()));
                viewHolder.setText(R.id.tvStoreExplain, StringUtils.noNull(storeBean.getMemo()));
                ImageView ivStore = (ImageView) viewHolder.getView(R.id.ivStore);
                ImageProxy.getInstance().loadListOriginalCircular(mContext, ivStore, storeBean.getLogo(), R.drawable.personal_store_logo);
                // The self-support label is shown only when the provider store type is
                // DirectSaleStore and hidden for every other type.
                viewHolder.setVisible(R.id.tvSelfSupport, (storeBean.getProviderStoreType() == StoreType.DirectSaleStore));
            }

        };
        return mCommonAdapter;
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

    @Override
    protected void onDestroy() {
        // The adapter is null when the screen returned early for a missing search key, hence the
        // check.
        if (mCommonAdapter != null)
            mCommonAdapter.clearAll();
        super.onDestroy();
    }

}
