/*
 * Shows the user's coupons in a paged, pull-to-refresh list filtered by one of three tabs: unused,
 * expired or used. The selected tab is kept in couponQueryType and the page in pageIndex; the
 * helper's refresh listener resets pageIndex to 1 and load-more raises it, and both call
 * getFindUserCoupons with the current type. Switching tabs updates the three buttons and the type,
 * then starts a refresh. The adapter also reads couponQueryType to choose each row's expiry text,
 * so the type and the loaded rows must stay in step.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.message.client.user.CouponsResponse;
import com.valrivio.app.entity.message.client.user.UserCouponsRequest;
import com.valrivio.app.entity.message.vo.CouponVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.views.ImageTextButton;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCouponsActivity extends BaseActivity {

    @ViewInject(R.id.btUnUse)
    private ImageTextButton btUnUse;//未使用

    @ViewInject(R.id.btIsExpire)
    private ImageTextButton btIsExpire;//已过期

    @ViewInject(R.id.btIsUse)
    private ImageTextButton btIsUse;//已使用

    private RecyclerViewHelper mRecyclerViewHelper;

    private BaseQuickAdapter<CouponVo, BaseViewHolder> mCommonAdapter;

    /**
     * One-based page number: refresh sets it to 1, load-more raises it before the request, and a
     * failed load steps it back.
     */
    private int pageIndex = 1;

    /**
     * Read both by the request and by the adapter's row text, so any change must be followed by a
     * reload for the rows to match.
     */
    private UserCouponsRequest.CouponQueryType couponQueryType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupons;
    }

    @Override
    protected void initViewsAndEvents() {

        btUnUse.setText("未使用");
        btUnUse.setImgVisibile(View.GONE);
        btUnUse.setIsSelected(true);

        btIsExpire.setText("已过期");
        btIsExpire.setImgVisibile(View.GONE);
        btIsExpire.setIsSelected(false);

        btIsUse.setText("已使用");
        btIsUse.setImgVisibile(View.GONE);
        btIsUse.setIsSelected(false);

        // Matches btUnUse being selected above, so the first load fetches unused coupons.
        couponQueryType = UserCouponsRequest.CouponQueryType.Unused;

        // initListHelper ends with autoRefresh, so this call also starts the first load.
        initListHelper(this);
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "我的优惠券";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected String getMenuText() {
        return "说明";
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View view) {
                Intent intent = new Intent(MyCouponsActivity.this, WebBrowerActivity.class);
                // The rules page is a local asset loaded by the web browser activity, not fetched
                // from the server.
                intent.putExtra("WebUrl", "file:///android_asset/coupons_rule.html");
                intent.putExtra("WebTitle", "使用说明");
                MyCouponsActivity.this.startActivity(intent);
            }
        };
    }

    @OnClick({R.id.btUnUse, R.id.btIsExpire, R.id.btIsUse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btUnUse:

                // A tap is ignored when its tab is already selected or a refresh is running;
                // changing couponQueryType during a refresh would draw the incoming rows with the
                // new tab's expiry text.
                if (!btUnUse.isSelected() && !mRecyclerViewHelper.isRefreshing()) {
                    btUnUse.setIsSelected(true);
                    btIsExpire.setIsSelected(false);
                    btIsUse.setIsSelected(false);
                    couponQueryType = UserCouponsRequest.CouponQueryType.Unused;
                } else {
                    return;
                }

                break;
            case R.id.btIsExpire:

                if (!btIsExpire.isSelected() && !mRecyclerViewHelper.isRefreshing()) {
                    btUnUse.setIsSelected(false);
                    btIsExpire.setIsSelected(true);
                    btIsUse.setIsSelected(false);
                    couponQueryType = UserCouponsRequest.CouponQueryType.Overdue;
                } else {
                    return;
                }

                break;
            case R.id.btIsUse:

                if (!btIsUse.isSelected() && !mRecyclerViewHelper.isRefreshing()) {
                    btUnUse.setIsSelected(false);
                    btIsExpire.setIsSelected(false);
                    btIsUse.setIsSelected(true);
                    couponQueryType = UserCouponsRequest.CouponQueryType.Used;
                } else {
                    return;
                }

                break;
        }

        // Reached after a tab switch; the refresh resets pageIndex to 1 and loads the newly
        // selected type.
        mRecyclerViewHelper.autoRefresh(10);
    }

    private void initListHelper(Context context) {

        mCommonAdapter = getCommonAdapter(new ArrayList<CouponVo>());

        mRecyclerViewHelper = RecyclerViewHelper.init(context)
                .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
                .setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(mCommonAdapter)
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh always restarts from the first page.
                        pageIndex = 1;
                        getFindUserCoupons(couponQueryType);
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The page is raised before the request; onFailure undoes this if the load
                        // fails.
                        pageIndex += 1;
                        getFindUserCoupons(couponQueryType);
                    }
                })
                .setComplete();

        mRecyclerViewHelper.autoRefresh();
    }

    private void getFindUserCoupons(UserCouponsRequest.CouponQueryType type) {
        ApiClient.getFindUserCoupons(pageIndex, type, new ResultCallback<CouponsResponse>() {
            @Override
            public void onSuccess(CouponsResponse response) {
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.onLoadData("没有优惠券", pageIndex, response.getCoupons());

            }

            @Override
            public void onFailure(String errorMessage) {
                // Stepping back lets the next load-more ask for the same page again: a load from
                // page 2 to 3 that fails returns pageIndex to 2, and the next attempt again
                // requests page 3. Page 1 is never lowered.
                if (pageIndex > 1) pageIndex--;
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(errorMessage);
            }
        });
    }

    private BaseQuickAdapter<CouponVo, BaseViewHolder> getCommonAdapter(List<CouponVo> entities) {
        return new BaseQuickAdapter<CouponVo, BaseViewHolder>(R.layout.activity_my_coupons_item, entities) {

            @Override
            public void convert(BaseViewHolder holder, CouponVo vo) {
                holder.setText(R.id.tvCouponsMoney, Utils.fenToIntYuan(vo.getMoney()));
                holder.setText(R.id.tvCouponsName, StringUtils.noNull(vo.getName()));
                holder.setText(R.id.tvCouponsCondition, StringUtils.noNull(vo.getMemo()));
                // The expiry text comes from the current tab, not from the coupon's own fields;
                // only unused coupons show a day count.
                if (couponQueryType == UserCouponsRequest.CouponQueryType.Overdue) {
                    holder.setText(R.id.tvExpireTime, "已过期");
                } else if (couponQueryType == UserCouponsRequest.CouponQueryType.Used) {
                    holder.setText(R.id.tvExpireTime, "已使用");
                } else {
                    holder.setText(R.id.tvExpireTime, "还有" + getExpireTime(new Date(), vo.getEndTime()) + "天过期");
                }

                String startTime = Utils.dateToStr(vo.getStartTime());
                String endTime = Utils.dateToStr(vo.getEndTime());
                // Start and end dates are compared as formatted strings, so a coupon whose two
                // dates format identically is shown as valid for that day only.
                if (startTime.equals(endTime)) {
                    holder.setText(R.id.tvValidTime, "当天有效");
                } else {
                    holder.setText(R.id.tvValidTime, "有效期：" + startTime + " ~ " + endTime);
                }
            }
        };
    }

    /**
     * 获取日期之间的日期间隔
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    public long getExpireTime(Date startDate, Date endDate) {
        // Integer division of the millisecond difference by 86,400,000 truncates toward zero: 36
        // hours left gives 1, 20 hours gives 0, 10 hours past the end gives 0, and 30 hours past
        // gives -1.
        return (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);
    }

}
