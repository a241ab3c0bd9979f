/*
 * Shows a paged, pull-to-refresh list of the stores the user follows, and opens a store's page
 * when a row is tapped. initListHelper builds the adapter, wires the refresh, load-more and click
 * listeners into a RecyclerViewHelper, and then starts a first refresh. Both list listeners set
 * pageIndex and call getProductList, whose callback hands either the data or the error back to the
 * helper. pageIndex is shared by the listeners and the callbacks, so a callback reads the value
 * current when it runs. onResume reloads the list when a shared TransferRefresh flag has been set
 * elsewhere.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.enums.AttentionType;
import com.valrivio.app.entity.enums.StoreType;
import com.valrivio.app.entity.message.client.store.AttentionListResponse;
import com.valrivio.app.entity.message.vo.StoreVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FollowStoreActivity extends BaseActivity {

    /**
     * Kept as a field so the item click listener can look up the tapped StoreVo by position.
     */
    private BaseQuickAdapter<StoreVo, BaseViewHolder> mCommonAdapter;
    private RecyclerViewHelper mRecyclerViewHelper;
    /**
     * 1-based page of the latest request: reset to 1 on refresh, raised on load-more, and stepped
     * back after a failed later page.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initListHelper(this);
    }

    @Override
    protected void onResume() {
        // The flag is cleared before the refresh so that a single setting causes one reload, not a
        // reload on every later resume.
        if(TransferRefresh.getInstance().getProductRefresh()){
            TransferRefresh.getInstance().setProductRefresh(false);
            mRecyclerViewHelper.autoRefresh();
        }
        super.onResume();
    }

    private void initListHelper(Context mContext) {
        // Starts empty; rows only arrive through the helper after a load succeeds.
        mCommonAdapter = getCommonAdapter(new ArrayList<StoreVo>());

        mRecyclerViewHelper = RecyclerViewHelper.init(mContext)
            .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
            .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
            .setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
            .setEnableDivider(true)
            .setCommonAdapter(mCommonAdapter)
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
                    // The page is raised before the request is sent, and a failure rolls it back:
                    // if page 3 fails, pageIndex returns to 2, so the next load-more asks for 3
                    // again.
                    pageIndex++;
                    getProductList();
                }
            })
            .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final StoreVo vo = mCommonAdapter.getItem(position);
                    if (vo != null) {
                        Intent intent = new Intent();
                        // Store entries open StoreActivity and any other attention type opens
                        // FranchiserActivity; both receive the id under the "StoreId" extra.
                        if (vo.getAttentionType() == AttentionType.Store) {
                            intent.setClass(FollowStoreActivity.this, StoreActivity.class);
                        } else {
                            intent.setClass(FollowStoreActivity.this, FranchiserActivity.class);
                        }
                        intent.putExtra("StoreId", vo.getStoreId());
                        startActivity(intent);
                    }
                }
            })
            .setComplete();

        // Triggers the first load as soon as the list is wired.
        mRecyclerViewHelper.autoRefresh();
    }

    private void getProductList() {
        ApiClient.getAttentionList(pageIndex, new ResultCallback<AttentionListResponse>() {
            @Override
            public void onSuccess(AttentionListResponse response) {
                // The loading state is ended on both outcomes before the data or error is shown.
                mRecyclerViewHelper.onLoadComplete();
                // The helper receives the page number along with the list, read from the field
                // when the response arrives.
                mRecyclerViewHelper.onLoadData(pageIndex, response.getStoreList());
            }

            @Override
            public void onFailure(String errMsg) {
                // Only pages above 1 are rolled back, so a failed refresh leaves pageIndex at 1.
                if (pageIndex > 1) pageIndex--;
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(errMsg);
            }
        });
    }

    private BaseQuickAdapter<StoreVo, BaseViewHolder> getCommonAdapter(List<StoreVo> datas) {
        return new BaseQuickAdapter<StoreVo, BaseViewHolder>(R.layout.activity_follow_store_list_item, datas) {
            @Override
            public void convert(BaseViewHolder helper, StoreVo item) {
                helper.setText(R.id.tvStoreName, StringUtils.noNull(item.getName()));//店铺名
                helper.setText(R.id.tvStoreExplain, StringUtils.noNull(item.getMemo()));//店铺简介
                ImageView ivStore = helper.getView(R.id.ivStore);
                ImageProxy.getInstance().loadListOriginalCircular(mContext, ivStore,
                    item.getLogo(), R.drawable.personal_store_logo);
                // The self-support badge is visible only for stores of type DirectSaleStore.
                helper.setVisible(R.id.tvSelfSupport, item.getProviderStoreType() == StoreType.DirectSaleStore);

            }
        };
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "关注的店铺";
    }

    @Override
    protected int getMenu() {
        // 0 here and a null listener below mean this screen sets no title-bar menu.
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }
}
