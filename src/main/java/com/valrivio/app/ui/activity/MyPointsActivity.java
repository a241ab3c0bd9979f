/*
 * Shows the buyer's point balance above a paged, pull-to-refresh list of point changes. Refresh
 * and load-more both call getFindPointLogList with the shared pageIndex. The listeners set
 * pageIndex before that call, and the failure path rolls it back. Each response updates the
 * balance text and hands its page of log entries to the RecyclerViewHelper, whose adapter renders
 * one entry per row.
 */
package com.valrivio.app.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.message.client.order.BuyerPointLogResponse;
import com.valrivio.app.entity.message.vo.UserBuyerPointLogVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 我的积分: the current points and the paged log of changes.
 */
public class MyPointsActivity extends BaseActivity {

    @ViewInject(R.id.tvPoint)
    private TextView tvPoint;

    private RecyclerViewHelper mRecyclerViewHelper;
    /**
     * Page of the log to ask for next, counted from 1. Refresh resets it and load-more advances it
     * before the request goes out.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_points;
    }

    @Override
    protected void initViewsAndEvents() {
        // The helper owns the swipe layout, list and adapter, and setComplete ends the builder
        // chain. autoRefresh then starts the first load as a refresh, so page 1 is fetched when
        // the screen opens.
        mRecyclerViewHelper = RecyclerViewHelper.init(this)
                .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
                .setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(getCommonAdapter())
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        pageIndex = 1;
                        getFindPointLogList();
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Advanced before the request so getFindPointLogList reads the new page; a
                        // failed request undoes this.
                        pageIndex += 1;
                        getFindPointLogList();
                    }
                })
                .setComplete();
        mRecyclerViewHelper.autoRefresh();
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "我的积分";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    private void getFindPointLogList() {
        ApiClient.getFindPointLogList(pageIndex, new ResultCallback<BuyerPointLogResponse>() {
            @Override
            public void onSuccess(BuyerPointLogResponse response) {
                mRecyclerViewHelper.onLoadComplete();
                // A null point is shown as 0, and the balance is rewritten on every page that
                // arrives, not only the first.
                tvPoint.setText(String.valueOf(response.getPoint() == null ? 0 : response.getPoint()));
                mRecyclerViewHelper.onLoadData("暂无记录", pageIndex, response.getPointLogList());
            }

            @Override
            public void onFailure(String errorMessage) {
                // Rolls back a failed load-more so the next one asks for the same page again; for
                // example, a failed page 3 leaves pageIndex at 2. Page 1 is never taken below 1.
                if (pageIndex > 1) pageIndex--;
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(errorMessage);
            }
        });
    }

    private BaseQuickAdapter<UserBuyerPointLogVo, BaseViewHolder> getCommonAdapter() {
        return new BaseQuickAdapter<UserBuyerPointLogVo, BaseViewHolder>(R.layout.activity_my_points_item, new ArrayList<UserBuyerPointLogVo>()) {
            @Override
            public void convert(BaseViewHolder holder, UserBuyerPointLogVo vo) {
                holder.setText(R.id.tvChangeType, vo.getChangeType() == null ? "" : vo.getChangeType().getText());
                holder.setText(R.id.tvCreateTime, vo.getCreateTime() == null ? ""
                        : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(vo.getCreateTime()));
                int point = vo.getPoint() == null ? 0 : vo.getPoint();
                // Only positive values get a "+": 5 shows "+5", -5 shows "-5" from the number
                // itself, and 0 or a null point shows "0".
                holder.setText(R.id.tvPoint, (point > 0 ? "+" : "") + point);
            }
        };
    }
}
