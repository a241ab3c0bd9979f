/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and
 * pull-up-to-load-more, and opens a detail screen when a row is tapped. initViewsAndEvents builds
 * the adapter and the RecyclerViewHelper, then asks the helper to refresh automatically. The
 * refresh and load-more listeners share the pageIndex field with the request callbacks: a listener
 * sets the page and calls getWithdrawList, and the callback then passes that page to the helper on
 * success or steps it back on failure. Each row shows a formatted draw time and a signed amount
 * whose sign depends on the withdrawal status.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.WithdrawStatus;
import com.valrivio.app.entity.message.client.withdraw.GetUserWithdrawListResponse;
import com.valrivio.app.entity.message.vo.WithdrawVO;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:提现记录界面
 */

@Deprecated
public class WithdrawListActivity extends BaseActivity {
    /**
     * Built once in initListHelper. The network callbacks report completion, data and errors
     * through it, so getWithdrawList must not run before initListHelper has finished.
     */
    private RecyclerViewHelper mRecyclerViewHelper;
    /**
     * Starts with an empty list. The item click handler reads rows from it by the clicked
     * position.
     */
    private BaseQuickAdapter<WithdrawVO,BaseViewHolder> mCommonAdapter;
    /**
     * Number of the page most recently requested, starting at 1. The refresh listener resets it,
     * and the load-more listener raises it before the request goes out.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        // initListHelper looks up swipe_to_load_layout and swipe_target by id, so this layout must
        // contain both views.
        return R.layout.common_recyclerview_list;
    }

    @Override
        protected void initViewsAndEvents() {
            initListHelper(this);
        }


    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "提现记录";
    }


    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    /**
     * The adapter is created first because the builder chain takes it. autoRefresh is called last,
     * once every listener has been attached by setComplete.
     */
    private void initListHelper(Context context) {
        mCommonAdapter = getCommonAdapter(new ArrayList<WithdrawVO>());

        mRecyclerViewHelper = RecyclerViewHelper.init(context)
                .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
                .setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(mCommonAdapter)
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh asks for page 1 no matter how many pages were loaded before.
                        pageIndex = 1;
                        getWithdrawList();
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {//上拉加载更多
                        // The page is raised before the request. If the request fails, onFailure
                        // lowers it again: a failed page 3 returns the counter to 2, so the next
                        // pull asks for page 3 again.
                        pageIndex += 1;
                        getWithdrawList();
                    }
                })
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The whole record is put in the intent under the detail activity's class
                        // name. WithdrawDetailsActivity must read it back with that same key, and
                        // putExtra needs WithdrawVO to be Serializable or Parcelable.
                        WithdrawVO item = mCommonAdapter.getItem(position);

                        Intent intent = new Intent(WithdrawListActivity.this, WithdrawDetailsActivity.class);
                        intent.putExtra(WithdrawDetailsActivity.class.getName(), item);
                        startActivity(intent);
                    }
                })
                .setComplete();
        mRecyclerViewHelper.autoRefresh();
    }

    private BaseQuickAdapter<WithdrawVO, BaseViewHolder> getCommonAdapter(List<WithdrawVO> list) {
        return new BaseQuickAdapter<WithdrawVO, BaseViewHolder>(R.layout.activity_withdraw_list_item, list) {


            @Override
            public void convert(BaseViewHolder helper, WithdrawVO item) {
                // A new SimpleDateFormat is created for each row, and it formats in the device's
                // default time zone. The leading "" turns the result into a plain String.
                helper.setText(R.id.tvDrawTime, "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.getDrawTime()));
                /**
                 * 提现失败：'+,金额'
                 * 其他：    '-,金额'
                 */
                if (item.getStatus() == WithdrawStatus.Fail) {
                    // A failed withdrawal shows only the memo, with a plus sign before the amount.
                    // Every other status shows "提现到" before the memo and a minus sign before the
                    // amount. noNull keeps a missing memo from being printed as text.
                    helper.setText(R.id.tvDrawName, StringUtils.noNull(item.getMemo()));
                    helper.setText(R.id.tvMoney, "+" + Utils.fenToYuan(item.getMoney()));
                } else {
                    helper.setText(R.id.tvDrawName, "提现到" + StringUtils.noNull(item.getMemo()));
                    helper.setText(R.id.tvMoney, "-" + Utils.fenToYuan(item.getMoney()));
                }

            }
        };
    }


    private void getWithdrawList() {
        // The request reads pageIndex when it is sent, and both callbacks read the same field when
        // they run.
        ApiClient.getWithdrawList(pageIndex, new ResultCallback<GetUserWithdrawListResponse>() {
            @Override
            public void onSuccess(GetUserWithdrawListResponse data) {
                // The loading state is ended first. The helper then gets the page number, the list
                // and the empty text, so it can tell a first page from an appended page.
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.onLoadData("暂无记录", pageIndex, data.getWithdrawList());
            }

            @Override
            public void onFailure(String errMsg) {
                // The guard stops a failed first-page refresh from pushing the counter below 1.
                if (pageIndex > 1) pageIndex--;
                mRecyclerViewHelper.onLoadComplete();
                // On failure the message from the callback is shown as given, and a failed
                // load-more gives its page back.
                mRecyclerViewHelper.showError(errMsg);
            }
        });
    }
}
