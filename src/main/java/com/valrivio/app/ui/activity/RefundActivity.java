/*
 * Lists the user's after-sale orders page by page, with store, status, products, amount paid and
 * creation time for each. Pull-to-refresh resets pageIndex to 1 and load-more increments it, and
 * both then call getFindUserOrder, which requests the page now held in pageIndex. A reply goes to
 * RecyclerViewHelper.onLoadData along with that page number. A failed load-more rolls pageIndex
 * back, so the next attempt asks for the same page again.
 */
package com.valrivio.app.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.order.FindUserOrderResponse;
import com.valrivio.app.entity.message.vo.OrderInfoProductVo;
import com.valrivio.app.entity.message.vo.OrderInfoVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 退款/售后: the user's after-sale orders (isAfterSale), paged, each with its refund status.
 */
public class RefundActivity extends BaseActivity {

    private RecyclerViewHelper mRecyclerViewHelper;
    /**
     * Shared by the two listeners and the request callbacks; it holds the page most recently
     * requested, starting at 1.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initViewsAndEvents() {
        mRecyclerViewHelper = RecyclerViewHelper.init(this)
                .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
                .setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(getCommonAdapter())
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh always starts again from the first page.
                        pageIndex = 1;
                        getFindUserOrder();
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Advanced before the request is sent; onFailure undoes the step.
                        pageIndex += 1;
                        getFindUserOrder();
                    }
                })
                .setComplete();
        // Fires onRefresh for the first load, so page 1 is requested as soon as the screen opens.
        mRecyclerViewHelper.autoRefresh();
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "退款/售后";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    private void getFindUserOrder() {
        // Bool.TRUE limits the request to after-sale orders; the callbacks read pageIndex when the
        // reply arrives.
        ApiClient.getFindUserOrder(pageIndex, null, Bool.TRUE, new ResultCallback<FindUserOrderResponse>() {
            @Override
            public void onSuccess(FindUserOrderResponse response) {
                mRecyclerViewHelper.onLoadComplete();
                // The page number goes with the orders so the helper can tell the first page from
                // later ones.
                mRecyclerViewHelper.onLoadData("没有售后订单", pageIndex, response.getOrders());
            }

            @Override
            public void onFailure(String errorMessage) {
                // Only load-more pages are rolled back and page 1 stays 1; for example, after a
                // failed load of page 3 pageIndex returns to 2, and the next load-more asks for
                // page 3 again.
                if (pageIndex > 1) pageIndex--;
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(errorMessage);
            }
        });
    }

    private BaseQuickAdapter<OrderInfoVo, BaseViewHolder> getCommonAdapter() {
        // Starts with an empty list that the helper fills from each reply.
        return new BaseQuickAdapter<OrderInfoVo, BaseViewHolder>(R.layout.activity_refund_item, new ArrayList<OrderInfoVo>()) {
            @Override
            public void convert(BaseViewHolder holder, OrderInfoVo vo) {
                holder.setText(R.id.tvStoreName, StringUtils.noNull(vo.getStoreName()));
                // A missing status shows as blank; otherwise its memo text is shown.
                holder.setText(R.id.tvOrderStatus, vo.getOrderStatus() == null ? "" : vo.getOrderStatus().getMemo());
                StringBuilder lines = new StringBuilder();
                if (vo.getProducts() != null) {
                    for (OrderInfoProductVo p : vo.getProducts()) {
                        // Builds one line per product, so two products give "A x1\nB x2" with no
                        // trailing newline; the separator goes in only once the builder already
                        // holds text.
                        lines.append(lines.length() == 0 ? "" : "\n").append(StringUtils.noNull(p.getProductName()))
                                .append(" x").append(p.getCount());
                    }
                }
                // An order without products gets an empty text, which also clears what a recycled
                // row showed before.
                holder.setText(R.id.tvProducts, lines);
                // payMoney is held in fen and converted to yuan for display.
                holder.setText(R.id.tvPayMoney, "实付：￥" + Utils.fenToYuan(vo.getPayMoney()));
                // A missing creation time shows as blank; otherwise it is shown in local time, to
                // the minute.
                holder.setText(R.id.tvCreateTime, vo.getCreateTime() == null ? ""
                        : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(vo.getCreateTime()));
            }
        };
    }
}
