/*
 * Builds a store home screen: a top ad banner, a pull-to-refresh container and a list of catalog
 * rows, each with a title, an optional ad image and a horizontal product list. Ad data lives in
 * the static mAdInfoMapVo, which refreshFragment fills and which is read when the banner and rows
 * are built; onResume retries the fetch after one second while it is still null. Catalog data goes
 * from getCatalogProductList to loadData, which builds all rows in one posted task and hands each
 * to TransferHandler as its own message to be appended to llCatalog. Shortcut buttons open other
 * screens through onClick.
 */
package com.valrivio.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.ScreenUtils;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ViewUtils;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.valrivio.app.R;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.AdBannerType;
import com.valrivio.app.entity.enums.CatalogType;
import com.valrivio.app.entity.eventbus.EventAdInfo;
import com.valrivio.app.entity.eventbus.EventFlashSales;
import com.valrivio.app.entity.message.client.ad.GetAdInfoResponse;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoMapVo;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoUnit;
import com.valrivio.app.entity.message.client.product.ProductCatalogOutlineResponse;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.vo.ProductCatalogVo;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.CatalogItemListActivity;
import com.valrivio.app.ui.activity.FastAskActivity;
import com.valrivio.app.ui.activity.FindDoctorActivity;
import com.valrivio.app.ui.activity.FlashSalesActivity;
import com.valrivio.app.ui.activity.HealthCategoryActivity;
import com.valrivio.app.ui.activity.LoginActivity;
import com.valrivio.app.ui.activity.MyDoctorListActivity;
import com.valrivio.app.ui.activity.PromoActiveListActivity;
import com.valrivio.app.ui.adapter.ProductHorizReAdapter;
import com.valrivio.app.base.BaseFragment;
import com.valrivio.app.views.banner.DynamicBanner;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 气传媒-首页
 */
public class AirStoreHomeFragment extends BaseFragment {
    /**
     * Prefix of per-catalog ad keys; enum name() gives the constant's own name, so catalog id 12
     * yields the key "main.catalog.12" in createCatalogView.
     */
    private final String AD_BANNER_CATALOG = "main." + AdBannerType.catalog.name() + ".";
    @ViewInject(R.id.swipe_to_load_layout)
    private SwipeToLoadLayout mSwipeToLoadLayout;
    @ViewInject(R.id.firstBanner)
    private DynamicBanner firstBanner;
    @ViewInject(R.id.llCatalog)
    private LinearLayout llCatalog;

    /**
     * Created anew in loadData each time rows are built; the same instance runs the building task
     * and receives the finished rows, so rows are appended in the order they were sent.
     */
    private TransferHandler mHandler;

    /**
     * Shared by every instance of this fragment and kept when the fragment is recreated: written
     * only by a successful refreshFragment, read by the top banner, by each catalog row's ad image
     * and by the null check in onResume.
     */
    public static AdInfoMapVo mAdInfoMapVo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_store_home;
    }

    @Override
    protected void initViewsAndEvents() {
        initListHelper();
    }

    private void initListHelper() {
        // Banners are half as tall as the screen is wide, e.g. 540 px on a 1080 px wide screen.
        int imgHeight = ScreenUtils.getScreenWidth(mContext)/2;
        // 初始化首页Banner
        firstBanner.setIsAutoScroll(true);
        // The banner gets the shared ad map as it is at this moment, which may still be null on
        // first launch.
        firstBanner.initDataBanner("main.airstore.toprotate", mAdInfoMapVo, imgHeight);

        // Zero delays hide the indicator as soon as setRefreshing(false) is called; with load-more
        // off, only a pull triggers a request.
        mSwipeToLoadLayout.setLoadMoreCompleteDelayDuration(0);
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(0);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pull reloads ads and posts the flash-sale event right away, without
                        // waiting for the ad reply; catalog rows are not reloaded here.
                        refreshFragment();
                    }
                }, 1000);
            }
        });

        // Catalog rows are requested once at setup; onResume requests them again only while the ad
        // map is still null.
        getCatalogProductList();
    }

    /**
     * 刷新
     */
    private void refreshFragment() {
        // 获取广告位数据
        UIHelper.getAllAdInfos(new ResultCallback<GetAdInfoResponse>() {
            @Override
            public void onSuccess(GetAdInfoResponse response) {
                // Both callbacks end the pull indicator, so it stops whether the request succeeds
                // or fails.
                mSwipeToLoadLayout.setRefreshing(false);

                // The reply replaces the map shared by all instances; catalog rows that already
                // exist keep the ad image they were built with.
                AirStoreHomeFragment.mAdInfoMapVo = response.getAdInfoVo();
                // 广播,用于初始化广告位,显示用
                EventBus.getDefault().post(new EventAdInfo().setAdInfoMapVo(mAdInfoMapVo));
            }

            @Override
            public void onFailure(String error) {
                mSwipeToLoadLayout.setRefreshing(false);
                Utils.showToast(error);
            }
        });
        // 广播,用于秒杀中心
        EventBus.getDefault().post(new EventFlashSales(true));
    }

    /**
     * 获取分类商品列表
     */
    private void getCatalogProductList() {
        ApiClient.getCatalogProductList(new ResultCallback<ProductCatalogOutlineResponse>() {
            @Override
            public String getCacheKey() {
                // Supplies the message type's name as this request's cache key.
                return MessageType.ProductCatalogOutline.name();
            }

            @Override
            public void onSuccess(ProductCatalogOutlineResponse result) {
                loadData(result.getProductsCatalog());
            }

            @Override
            public void onFailure(String error) {
                // On failure no rows are built; in this class the list is requested again only
                // from onResume while the ad map is null.
                dismissWaitDialog();
                Utils.showToast(error);
            }
        });
    }

    /**
     * 异步加载显示方式
     *
     * @param products
     */
    private void loadData(final List<ProductCatalogVo> products) {
        // Rows are built only while llCatalog is empty and the list has items, so a later
        // successful reply leaves existing rows unchanged, and a null or empty list builds
        // nothing.
        if (llCatalog.getChildCount() == 0 && products != null && !products.isEmpty()) {
            // mContext is passed as the Activity the handler holds weakly; the no-argument Handler
            // binds to the Looper of the thread calling loadData.
            mHandler = new TransferHandler(mContext);
            // All rows are inflated in one posted task, then each is sent as its own message, so
            // each addView runs in a separate later pass of the message queue.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A screen closed before the reply builds no rows: its images can no longer load.
                    if (!isAdded()) {
                        return;
                    }
                    // 分类
                    for (ProductCatalogVo productCatalogVo : products) {
                        View view = createCatalogView(productCatalogVo);
                        // Catalogs with no products get a null view and therefore no row.
                        if (view != null) {
                            Message message = new Message();
                            message.obj = view;
                            mHandler.sendMessage(message);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns a filled row, or null when the catalog is null or has no products; the ad image and
     * its click come from the shared ad map as it stands when the row is built.
     */
    private View createCatalogView(final ProductCatalogVo productCatalogVo) {
        if (productCatalogVo != null && productCatalogVo.getProducts() != null && !productCatalogVo.getProducts().isEmpty()) {
            final View view = ViewUtils.inflateView(mContext, R.layout.fragment_air_store_home_catalog_item);

            TextView tvCatalogName = (TextView) view.findViewById(R.id.tvCatalogName);
            tvCatalogName.setText(StringUtils.noNull(productCatalogVo.getName()));

            RelativeLayout btCatalogTitle = (RelativeLayout) view.findViewById(R.id.btCatalog);
            btCatalogTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CatalogItemListActivity.goActivity(mContext, productCatalogVo.getCatalogId());
                }
            });

            // 分类Banner
            final String ADKEY = AD_BANNER_CATALOG + productCatalogVo.getCatalogId(); //"main.catalog.xxxX";
            final ImageView ivBanner = (ImageView) view.findViewById(R.id.ivBanner);
            ViewUtils.setViewHeight(ivBanner, ScreenUtils.getScreenWidth(mContext) / 2);
            // The image shows only when the map has a non-null entry for this catalog's key; with
            // no map or no entry it is hidden.
            if (AirStoreHomeFragment.mAdInfoMapVo != null && AirStoreHomeFragment.mAdInfoMapVo.getAdInfoMap() != null && AirStoreHomeFragment.mAdInfoMapVo.getAdInfoMap().get(ADKEY) != null) {
                ivBanner.setVisibility(View.VISIBLE);
                final List<AdInfoUnit> adInfoUnits = AirStoreHomeFragment.mAdInfoMapVo.getAdInfoMap().get(ADKEY);
                // An entry holding an empty list leaves the image visible at its set height, with
                // no picture loaded and no click handler.
                if (adInfoUnits != null && adInfoUnits.size() > 0) {
                    // Only the first ad unit is used, both for the picture and for the click
                    // target; the drawable is the placeholder passed to the loader.
                    ImageProxy.getInstance().loadListOriginal(mContext, ivBanner, adInfoUnits.get(0).getImgSrc(), R.drawable.store_banner_default);

                    ivBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.setAdJumpType(mContext, adInfoUnits.get(0));
                        }
                    });
                }
            } else {
                ivBanner.setVisibility(View.GONE);
            }

            // 横向商品列表
            RecyclerView rcvCatalog = (RecyclerView) view.findViewById(R.id.rcvCatalog);
            rcvCatalog.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rcvCatalog.setHasFixedSize(true);
            // Each row's horizontal list gets its own adapter over that catalog's products.
            rcvCatalog.setAdapter(new ProductHorizReAdapter(mContext, productCatalogVo.getProducts(), R.layout.fragment_airstore_horizontal_list_item));
            return view;
        } else {
            return null;
        }
    }

    /**
     * Each of the six listed views opens one screen.
     */
    @OnClick({R.id.btFastAsk, R.id.btSearchDoctor, R.id.llZhuanke, R.id.llTimelimit, R.id.llPromo, R.id.llMyDoctor})
    public void onClick(View view) {
        switch (view.getId()) {
            // 专科分类
            case R.id.llZhuanke:
                Intent intent = new Intent(mContext, HealthCategoryActivity.class);
                // Passes the department catalog type under the key "CatalogType" as the enum
                // constant's name.
                intent.putExtra("CatalogType", CatalogType.DeptCatalog.name());
                startActivity(intent);
                break;
            // 限时抢购
            case R.id.llTimelimit:
                startActivity(FlashSalesActivity.class);
                break;
            // 优惠活动
            case R.id.llPromo:
                startActivity(PromoActiveListActivity.class);
                break;
            // 我的医生
            case R.id.llMyDoctor:
                // Signed-out users are sent to the login screen instead of the doctor list.
                if (UserInfo.getInstance().isLogin()) {
                    startActivity(MyDoctorListActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            // 寻找医生
            case R.id.btSearchDoctor:
                startActivity(FindDoctorActivity.class);
                break;
            // 快速提问
            case R.id.btFastAsk:
                startActivity(FastAskActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        // While no ad map has been loaded, each resume schedules both an ad and a catalog reload
        // one second later; since the field is static, one success stops this for every instance.
        if (AirStoreHomeFragment.mAdInfoMapVo == null) {
            mSwipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshFragment();
                    getCatalogProductList();
                }
            }, 1000);
        }
        // Posted on every resume, whether or not a reload was scheduled.
        EventBus.getDefault().post(new EventAdInfo().setStartScroll(true));

        super.onResume();
    }

    /**
     * 分类视图添加处理Handler
     */
    private class TransferHandler extends Handler {
        /**
         * Held weakly, so a pending message does not by itself keep the Activity alive; once the
         * reference is cleared, handleMessage drops the row.
         */
        private final WeakReference<Activity> mActivityReference;

        public TransferHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = mActivityReference.get();
            // A row is appended only while the Activity still exists and llCatalog is set.
            if (activity != null && msg != null && llCatalog != null) {
                final View view = (View) msg.obj;
                if (view != null) {
                    llCatalog.addView(view);
                }
            }
            super.handleMessage(msg);
        }
    }
}
