/*
 * Shows the flash-sale product list under a header that holds a promo banner and a countdown. The
 * header layout is inflated, injected into this activity's view fields and set on the adapter
 * before autoRefresh, so the response callback finds those views. Each successful load fills the
 * list, loads the banner and calls setFlashTime, which picks a countdown to the sale's end or to
 * the next sale's start. startCountDownTime runs a one-second timer that writes hours, minutes and
 * seconds into seven digit views and reloads the products when it ends, plus a 100 ms timer that
 * cycles a tenths digit; onDestroy cancels both.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.benz.common.InjectUtils;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.ViewUtils;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.ActivityType;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.product.ProductListResponse;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.adapter.ProductListReAdapter;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 文件描述：限时特卖
 */

public class FlashSalesActivity extends BaseActivity {
    private BaseQuickAdapter<ProductVo, BaseViewHolder> mCommonAdapter;
    private RecyclerViewHelper                          mRecyclerViewHelper;

    @ViewInject(R.id.tvTime)
    private TextView        tvTime; //活动倒计时
    @ViewInject(R.id.ivPromoBanner)
    private ImageView       ivPromoBanner; //秒杀活动Banner
    @ViewInject(R.id.llCountDownTime)
    private LinearLayout    llCountDownTime; //倒计时HeaderView
    /**
     * Seven digit views, looked up on the first tick: three for hours, then two each for minutes
     * and seconds.
     */
    private TextView[]      textViews; //倒计时TextView
    private CountDownTimer  secondDownTimer; //1秒倒计时
    private CountDownTimer  microDownTimer;
    @ViewInject(R.id.micro)
    private TextView        microView;
    private final int       ONE_MINUTE = 60; //一分钟 秒数
    private final int       ONE_HOUR   = 3600; //一小时 秒数
    /**
     * Tenths digit shown on the next fast tick; counts from 9 down to 0 and wraps back to 9.
     */
    private int             microSecond = 9;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initListHelper(this);
    }


    private void initListHelper(final Context context) {
        mCommonAdapter = new ProductListReAdapter(R.layout.activity_medicine_list_item,
                                                  new ArrayList<ProductVo>());
        // No load-more listener is set, so the whole sale arrives in one response and is always
        // loaded as page 1.
        mRecyclerViewHelper = RecyclerViewHelper.init(context)
                                                .setSwipeToLoadLayout(
                                                        (SwipeToLoadLayout) findViewById(R.id
                                                                                                 .swipe_to_load_layout))
                                                .setRecyclerView(
                                                        (RecyclerView) findViewById(R.id.swipe_target))
                                                .setLayoutManager(new WrapContentLinearLayoutManager(
                                                        context, LinearLayoutManager.VERTICAL, false))
                                                .setCommonAdapter(mCommonAdapter).setShowEmptyView(false)
                                                .setEnableDivider(true)
                                                .setOnRefreshListener(new OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        getActityProducts();
                                                    }
                                                })
                                                .setOnItemClickListener(
                                                        new BaseQuickAdapter.OnItemClickListener() {
                                                            @Override
                                                            public void onItemClick(
                                                                    BaseQuickAdapter adapter, View view,
                                                                    int position) {
                                                                // The clicked position is reduced by one before the
                                                                // lookup. Any exception from the lookup, cast or
                                                                // launch is only printed, so a failed tap opens
                                                                // nothing.
                                                                try {
                                                                    Intent intent = new Intent(
                                                                            FlashSalesActivity.this,
                                                                            MedicineDetailsActivity.class);
                                                                    intent.putExtra("ProductVo",
                                                                                    (Serializable) mCommonAdapter
                                                                                            .getItem(
                                                                                                    position -
                                                                                                            1));
                                                                    startActivity(intent);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        })
                                                .setComplete();
        // Injection must happen before autoRefresh, because the load callback writes to tvTime,
        // ivPromoBanner and the countdown views.
        View headerView = ViewUtils.inflateView(this, R.layout.activity_flash_sales_active_ad);
        InjectUtils.inject(this, headerView);
        mCommonAdapter.setHeaderView(headerView);
        mRecyclerViewHelper.autoRefresh();
    }

    private void getActityProducts() {
        ApiClient.getActityProducts(ActivityType.FlashSale,
                                    new ResultCallback<ProductListResponse>() {
                                        @Override
                                        public void onSuccess(ProductListResponse data) {
                                            mRecyclerViewHelper.onLoadComplete();
                                            // Always page 1, since this list has no paging.
                                            mRecyclerViewHelper.onLoadData(1, data.getProducts());
                                            // The banner falls back to special_banner, and the
                                            // countdown is set from this same response after the
                                            // list is filled.
                                            ImageProxy.getInstance().loadOnceOriginal(
                                                    FlashSalesActivity.this, ivPromoBanner,
                                                    data.getActivityPicUrl(),
                                                    R.drawable.special_banner);
                                            //开始倒计时
                                            setFlashTime(data);
                                        }

                                        @Override
                                        public void onFailure(String errInfo) {
                                            // On failure the current list and any running
                                            // countdown stay as they were.
                                            Utils.showToast(errInfo);
                                            mRecyclerViewHelper.onLoadComplete();
                                        }
                                    });
    }

    /**
     * 设置活动时间
     */
    private void setFlashTime(ProductListResponse data) {
        // Products present means the sale is running, so the countdown runs to its end. Otherwise,
        // if a next sale is flagged and its start is known, it runs to that start; if not, a
        // closing message shows. Both differences use the server's time, not the device clock.
        // Example: end 12:00:00 and server 11:58:30 give 90000 ms.
        if (data.getProducts() != null && data.getProducts().size() > 0) {
            long diffTime = data.getEndTime().getTime() - data.getServerTime().getTime();
            // A zero or negative difference starts no timer and leaves the label unchanged.
            if (diffTime > 0) {
                tvTime.setText("距离特卖结束还有");
                startCountDownTime(diffTime);
            }
        } else {
            Date startTime = data.getStartTime();
            if (data.getIsNext() == Bool.TRUE && startTime != null) {
                long diffTime = startTime.getTime() - data.getServerTime().getTime();
                if (diffTime > 0) {
                    tvTime.setText("距离特卖开始还有");
                    startCountDownTime(diffTime);
                }
            } else {
                tvTime.setText("更多活动，敬请期待");
            }
        }
    }

    /**
     * 开始倒计时 单位为毫秒
     */

    private void startCountDownTime(long diffTime) {
        // A reload brings a new end or start time: the running timers give way to new ones.
        if (secondDownTimer != null) secondDownTimer.cancel();
        if (microDownTimer != null) microDownTimer.cancel();
        // Both fields are cleared here, so the null checks below always pass and fresh timers
        // start on every call.
        secondDownTimer = microDownTimer = null;
        //设置秒表
        if (secondDownTimer == null) {
            secondDownTimer = new CountDownTimer(diffTime, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds remaining; the fraction is dropped.
                    getCountDownTime(millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // Reloading at zero fetches the next state, and that response goes back
                    // through setFlashTime, which may start the following countdown.
                    getActityProducts();
                }
            }.start();
        }
        if (microDownTimer == null) {
            // Ticks every 100 ms over the same span only to animate the tenths digit; the digit is
            // not derived from millisUntilFinished.
            microDownTimer = new CountDownTimer(diffTime, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //从9递减到0后重新赋值
                    microView.setText("" + (microSecond--));
                    if(microSecond < 0){
                        microSecond = 9;
                    }
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }
    }

    /**
     * 获取倒计时时间
     */
    private void getCountDownTime(long diffS) {
        //秒转时分秒
        long hours = diffS / ONE_HOUR; //总小时数
        // Example: 3725 s gives hours 1, minutes (3725 % 3600) / 60 = 2, seconds 125 % 60 = 5.
        int minutes = (int) ((diffS % ONE_HOUR) / ONE_MINUTE); //求剩余分钟 除60取整
        int seconds = (int) ((diffS % ONE_HOUR) % ONE_MINUTE); //求剩余秒数 除60取余
        // The hours string from intToThirdStr, followed by two-digit minutes and seconds, is
        // spread one character per view.
        setCountDownTimeBackground((int) hours,
                                   Utils.intToThirdStr((int) hours) + Utils.intToDoubleStr(minutes) +
                                           Utils.intToDoubleStr(seconds));
    }

    private void setCountDownTimeBackground(int hour, String text) {
        if (textViews == null) {
            textViews = new TextView[7];
            textViews[0] = (TextView) llCountDownTime.findViewById(R.id.hour0); //小时数
            textViews[1] = (TextView) llCountDownTime.findViewById(R.id.hour1);
            textViews[2] = (TextView) llCountDownTime.findViewById(R.id.hour2);
            textViews[3] = (TextView) llCountDownTime.findViewById(R.id.minute1);
            textViews[4] = (TextView) llCountDownTime.findViewById(R.id.minute2);
            textViews[5] = (TextView) llCountDownTime.findViewById(R.id.second1);
            textViews[6] = (TextView) llCountDownTime.findViewById(R.id.second2);
        }
        // Below 100 hours the leading hour view is hidden, though the loop below still writes its
        // character.
        if (hour < 100) {//不到三位数时，去掉第一位 hour0
            textViews[0].setVisibility(View.GONE);
        }
        // Character i goes to view i for i from 0 to 6, so the text must be at least seven
        // characters long; a null view is skipped.
        for (int i = 0; i < textViews.length; i++) {
            //避免view没有初始化
            if (textViews[i] != null) {
                textViews[i].setText(text.substring(i, i + 1) + "");
            }
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "限时特卖";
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
     * Both timers are cancelled so that no later tick updates views or starts a reload after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        //取消倒计时
        if (microDownTimer != null) {
            microDownTimer.cancel();
        }
        if (secondDownTimer != null) {
            secondDownTimer.cancel();
        }
        super.onDestroy();
    }
}
