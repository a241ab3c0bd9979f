/*
 * Lists the user's orders page by page, filtered by a status chosen from five tabs or taken from
 * the "OrderStatus" extra at start. TAB_IDS and TAB_STATUS are parallel, so tab i pairs with
 * status i, and orderStatus together with pageIndex decide what getFindUserOrder asks for.
 * getCommonAdapter labels each row's buttons by the order's status, and the same status decides in
 * onOrderAction what a tap does; actions that change an order reload the list on success. A tapped
 * row fetches its detail and shows it in a fragment stacked over the list, which back pops before
 * the screen is left.
 */
package com.valrivio.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.enums.OrderStatus;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.order.BuyAgainResponse;
import com.valrivio.app.entity.message.client.order.FindUserOrderResponse;
import com.valrivio.app.entity.message.vo.OrderInfoDetailResponse;
import com.valrivio.app.entity.message.vo.OrderInfoProductVo;
import com.valrivio.app.entity.message.vo.OrderInfoVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.fragment.OrderDetailFragment;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;
import com.valrivio.app.views.ImageTextButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 我的订单: the user's orders, all or one status (the "OrderStatus" extra holds OrderStatus.name()),
 * paged. Each order offers the actions its status allows; a tap opens its detail.
 */
public class MyOrderListActivity extends BaseActivity {

    /**
     * Parallel to TAB_STATUS: index 0 is the all-orders tab, whose status is null.
     */
    private static final int[] TAB_IDS = {R.id.btAll, R.id.btUnpay, R.id.btUndeliver, R.id.btUnreceipt, R.id.btUnevaluate};
    private static final OrderStatus[] TAB_STATUS = {null, OrderStatus.Unpay, OrderStatus.Undeliver, OrderStatus.Unreceipt, OrderStatus.Unevaluate};

    private RecyclerViewHelper mRecyclerViewHelper;
    private BaseQuickAdapter<OrderInfoVo, BaseViewHolder> mCommonAdapter;
    /**
     * One-based page: refresh sets it to 1, load more adds 1, and a failed page above 1 steps back
     * so that page is asked for again.
     */
    private int pageIndex = 1;
    /** null lists every order. */
    private OrderStatus orderStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected void initViewsAndEvents() {
        String status = getIntent().getStringExtra("OrderStatus");
        // The extra must be the name of an OrderStatus constant; with no extra, orderStatus stays
        // null and the all-orders tab is selected.
        orderStatus = status == null ? null : OrderStatus.valueOf(status);
        for (int i = 0; i < TAB_IDS.length; i++) {
            ImageTextButton tab = (ImageTextButton) findViewById(TAB_IDS[i]);
            // Tab 0 gets fixed text because its status is null and has no memo.
            tab.setText(i == 0 ? "全部" : TAB_STATUS[i].getMemo());
            tab.setImgVisibile(View.GONE);
            // A tab is selected when its status equals orderStatus, so one tab starts selected, or
            // none if the extra names a status outside TAB_STATUS.
            tab.setIsSelected(TAB_STATUS[i] == orderStatus);
        }

        mCommonAdapter = getCommonAdapter();
        mRecyclerViewHelper = RecyclerViewHelper.init(this)
                .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
                .setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(mCommonAdapter)
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        pageIndex = 1;
                        getFindUserOrder();
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        pageIndex += 1;
                        getFindUserOrder();
                    }
                })
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        getOrderInfoDetail(mCommonAdapter.getItem(position).getOrderNo());
                    }
                })
                .setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only btRight counts as the right action; any other child click, which
                        // here is btLeft, is the left one.
                        onOrderAction(mCommonAdapter.getItem(position), view.getId() == R.id.btRight);
                    }
                })
                .setComplete();
        // The first page loads as soon as the screen is built.
        mRecyclerViewHelper.autoRefresh();
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "我的订单";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    @OnClick({R.id.btAll, R.id.btUnpay, R.id.btUndeliver, R.id.btUnreceipt, R.id.btUnevaluate})
    public void onClick(View view) {
        // Re-tapping the selected tab, or tapping any tab while a refresh runs, is ignored, so
        // orderStatus does not change during a running refresh.
        if (view.isSelected() || mRecyclerViewHelper.isRefreshing()) {
            return;
        }
        // Selection and orderStatus are updated in one pass before autoRefresh, which reloads from
        // the new filter.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((ImageTextButton) findViewById(TAB_IDS[i])).setIsSelected(TAB_IDS[i] == view.getId());
            if (TAB_IDS[i] == view.getId()) {
                orderStatus = TAB_STATUS[i];
            }
        }
        mRecyclerViewHelper.autoRefresh(10);
    }

    /** The detail covers the list; back closes it first. */
    @Override
    protected void setOnClickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back-stack entries here come from getOrderInfoDetail; popping one shows the list again,
        // and the title set there is put back.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            tvTitle.setText(getTitleName());
        } else {
            super.onBackPressed();
        }
    }

    private void getFindUserOrder() {
        ApiClient.getFindUserOrder(pageIndex, orderStatus, Bool.FALSE, new ResultCallback<FindUserOrderResponse>() {
            @Override
            public void onSuccess(FindUserOrderResponse response) {
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.onLoadData("没有订单", pageIndex, response.getOrders());
            }

            @Override
            public void onFailure(String errorMessage) {
                // Example: page 3 failing sets pageIndex back to 2, so the next load more asks for
                // 3 again; page 1 stays 1.
                if (pageIndex > 1) pageIndex--;
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(errorMessage);
            }
        });
    }

    /**
     * Unpay: cancel (left) or pay (right); Undeliver: cancel; Unreceipt: confirm receipt; any other
     * status: buy again.
     */
    private void onOrderAction(OrderInfoVo vo, boolean right) {
        // Shared by the actions that change the order on the server: on success the list reloads,
        // and on failure this callback does nothing.
        ResultCallback<ResponseMessage> reload = new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage message) {
                mRecyclerViewHelper.autoRefresh(10);
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        };
        // The cases must stay in step with the labels chosen in getCommonAdapter, since those
        // labels tell the user which branch a button runs.
        switch (vo.getOrderStatus()) {
            case Unpay:
                if (right) {
                    // Paying gets no reload callback, so the list is not refreshed from here after
                    // payment.
                    UIHelper.goPayOrder(this, vo.getOrderNo(), vo.getPayMoney());
                } else {
                    UIHelper.getCancelOrder(this, MessageType.CancelOrder, vo.getOrderNo(), reload);
                }
                break;
            case Undeliver:
                UIHelper.getCancelOrder(this, MessageType.CancelUndeliverOrder, vo.getOrderNo(), reload);
                break;
            case Unreceipt:
                UIHelper.getConfirmOrder(this, vo.getOrderNo(), reload);
                break;
            default:
                // Buy again runs for every status without its own case, whichever button was
                // tapped.
                getOrderBuyAgain(vo.getOrderNo());
                break;
        }
    }

    /** The order's lines go back into the cart, and the cart tab opens. */
    private void getOrderBuyAgain(Long orderNo) {
        showWaitDialog();
        ApiClient.getOrderBuyAgain(orderNo, new ResultCallback<BuyAgainResponse>() {
            @Override
            public void onSuccess(BuyAgainResponse response) {
                dismissWaitDialog();
                // Code 1043 also arrives here; limitProductList then holds the lines left out.
                if (response.getLimitProductList() != null && !response.getLimitProductList().isEmpty()) {
                    Utils.showToast(response.getMessage());
                } else {
                    Utils.showToast("已添加到购物车");
                }
                // Both outcomes set the cart and ticket refresh flags in TransferRefresh and then
                // finish this activity.
                TransferRefresh.getInstance().setCartRefresh(true);
                TransferRefresh.getInstance().setTicketRefresh(true);
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissWaitDialog();
                Utils.showToast(errorMessage);
            }
        });
    }

    /**
     * Shows the wait dialog until the detail arrives, then passes the whole response to
     * OrderDetailFragment under the "OrderInfoDetailResponse" argument key.
     */
    private void getOrderInfoDetail(Long orderNo) {
        showWaitDialog();
        ApiClient.getOrderInfoDetail(orderNo, new ResultCallback<OrderInfoDetailResponse>() {
            @Override
            public void onSuccess(OrderInfoDetailResponse response) {
                dismissWaitDialog();
                OrderDetailFragment fragment = new OrderDetailFragment();
                Bundle args = new Bundle();
                args.putSerializable("OrderInfoDetailResponse", response);
                fragment.setArguments(args);
                // The fragment is added over the list into flOrderDetail and put on the back stack
                // so onBackPressed can pop it; commitAllowingStateLoss lets the commit go through
                // even if the reply arrives after the activity's state was saved.
                getSupportFragmentManager().beginTransaction().add(R.id.flOrderDetail, fragment)
                        .addToBackStack(null).commitAllowingStateLoss();
                // onBackPressed restores the list title when this fragment is popped.
                tvTitle.setText("订单详情");
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissWaitDialog();
                Utils.showToast(errorMessage);
            }
        });
    }

    private BaseQuickAdapter<OrderInfoVo, BaseViewHolder> getCommonAdapter() {
        return new BaseQuickAdapter<OrderInfoVo, BaseViewHolder>(R.layout.activity_my_order_list_item, new ArrayList<OrderInfoVo>()) {
            @Override
            public void convert(BaseViewHolder holder, OrderInfoVo vo) {
                holder.setText(R.id.tvStoreName, StringUtils.noNull(vo.getStoreName()));
                holder.setText(R.id.tvOrderStatus, vo.getOrderStatus() == null ? "" : vo.getOrderStatus().getMemo());
                // Products are joined one per line and their counts summed, with a null count
                // taken as 0: products A x2 and B x1 give two lines and "共3件商品".
                StringBuilder lines = new StringBuilder();
                int count = 0;
                if (vo.getProducts() != null) {
                    for (OrderInfoProductVo p : vo.getProducts()) {
                        lines.append(lines.length() == 0 ? "" : "\n").append(StringUtils.noNull(p.getProductName()))
                                .append(" x").append(p.getCount());
                        count += p.getCount() == null ? 0 : p.getCount();
                    }
                }
                holder.setText(R.id.tvProducts, lines);
                holder.setText(R.id.tvPayMoney, "共" + count + "件商品 实付：￥" + Utils.fenToYuan(vo.getPayMoney()));
                holder.setText(R.id.tvCreateTime, vo.getCreateTime() == null ? ""
                        : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(vo.getCreateTime()));
                // left stays null for every status except Unpay, which keeps btLeft hidden; right
                // is set in every case.
                String left = null, right;
                switch (vo.getOrderStatus()) {
                    case Unpay:
                        left = "取消订单";
                        right = "去付款";
                        break;
                    case Undeliver:
                        right = "取消订单";
                        break;
                    case Unreceipt:
                        right = "确认收货";
                        break;
                    default:
                        right = "再次购买";
                        break;
                }
                holder.setVisible(R.id.btLeft, left != null);
                holder.setText(R.id.btLeft, StringUtils.noNull(left));
                holder.setText(R.id.btRight, right);
                // Both buttons are registered as child clicks, so their taps reach the item-child
                // listener, which passes the row's order to onOrderAction.
                holder.addOnClickListener(R.id.btLeft).addOnClickListener(R.id.btRight);
            }
        };
    }
}
