/*
 * Lists the current promotions in a pull-to-refresh RecyclerView. initViewsAndEvents() builds the
 * adapter and hands it to RecyclerViewHelper together with the swipe layout, layout manager,
 * refresh listener and click listener, then calls autoRefresh(). Each refresh goes through the
 * listener to getPromotionList(), which reports data or errors back through the helper. Tapping a
 * card opens WebBrowerActivity with the promotion's static URL, name and picture, with sharing
 * turned on.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.message.client.activity.PromotionListResponse;
import com.valrivio.app.entity.message.vo.PromotionVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;

import java.util.ArrayList;

/**
 * The running promotions; a card opens its page (staticUrl) in WebBrowerActivity, with share.
 */
public class PromoActiveListActivity extends BaseActivity {

    /**
     * Holds the wiring built in initViewsAndEvents(). getPromotionList() reports each result to
     * it.
     */
    private RecyclerViewHelper mRecyclerViewHelper;
    /**
     * Starts with an empty list; rows arrive only through the helper's onLoadData.
     */
    private BaseQuickAdapter<PromotionVo, BaseViewHolder> mCommonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promo_active_list;
    }

    @Override
    protected void initViewsAndEvents() {
        mCommonAdapter = new BaseQuickAdapter<PromotionVo, BaseViewHolder>(R.layout.activity_promo_active_list_item,
                new ArrayList<PromotionVo>()) {
            @Override
            protected void convert(BaseViewHolder holder, PromotionVo vo) {
                // noNull keeps a null activity name from reaching setText. The picture loads with
                // store_banner_default passed as its drawable.
                holder.setText(R.id.tvPromoName, StringUtils.noNull(vo.getActivityName()));
                ImageProxy.getInstance().loadListOriginal(mContext, (ImageView) holder.getView(R.id.ivPromo),
                        vo.getActivityPicUrl(), R.drawable.store_banner_default);
            }
        };
        mRecyclerViewHelper = RecyclerViewHelper.init(this)
                .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
                .setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(mCommonAdapter)
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getPromotionList();
                    }
                })
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item is looked up by adapter position when the card is tapped, so it
                        // matches whatever list the last refresh loaded.
                        PromotionVo vo = mCommonAdapter.getItem(position);
                        Intent intent = new Intent(mContext, WebBrowerActivity.class);
                        intent.putExtra(WebBrowerActivity.WEB_URL, vo.getStaticUrl());
                        intent.putExtra(WebBrowerActivity.WEB_TITLE, vo.getActivityName());
                        intent.putExtra(WebBrowerActivity.WEB_IMAGE, vo.getActivityPicUrl());
                        // Besides the URL, the name and picture are passed as title and image, and
                        // the share flag is set to true.
                        intent.putExtra(WebBrowerActivity.WEB_SHOW_SHARE, true);
                        startActivity(intent);
                    }
                })
                .setComplete();
        // Starts the first load once the chain is complete. No load-more listener is set, so each
        // refresh fetches the whole list in one call.
        mRecyclerViewHelper.autoRefresh();
    }

    private void getPromotionList() {
        ApiClient.getPromotionList(new ResultCallback<PromotionListResponse>() {
            @Override
            public void onSuccess(PromotionListResponse response) {
                // onLoadComplete is called first in both branches, before the data or the error is
                // handed to the helper.
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.onLoadData("暂无优惠活动", 1, response.getPromotionList());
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
        return "优惠活动";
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
