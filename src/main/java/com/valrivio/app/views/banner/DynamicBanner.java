/*
 * Shows a swipeable banner of ad images for one ad position, using a ConvenientBanner inflated
 * from a layout. Data reaches it in three ways: initBanner requests it through ApiClient,
 * initDataBanner takes a ready AdInfoMapVo, and onEvent receives EventAdInfo posts from the
 * default EventBus. All three pass through setAdInfoUnits, then getBannerItemList, then
 * setBannerData. adPosition must be set before any data arrives, because it selects which list in
 * the map belongs to this banner. Both constructors register the view on EventBus, and it stays
 * registered until an EventAdInfo with isExit arrives.
 */
package com.valrivio.app.views.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.benz.common.utils.LogUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.AdBannerType;
import com.valrivio.app.entity.eventbus.EventAdInfo;
import com.valrivio.app.entity.message.client.ad.GetAdInfoResponse;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoMapVo;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoUnit;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.logic.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class DynamicBanner extends RelativeLayout {

    Context mContext;// 上下文
    /**
     * Units whose images are on screen, in the same order as the image URLs; the click listener
     * indexes it by page position.
     */
    List<AdInfoUnit> mAdInfoUnits;
    /**
     * Optional; only the four-argument initBanner sets it, and it is not cleared afterwards.
     */
    private Callback<Boolean> mCallback;
    /**
     * Key into AdInfoMapVo.getAdInfoMap() and part of the request cache key.
     */
    private String adPosition;// 广告位
    private ConvenientBanner mConvenientBanner;
    /**
     * Decides whether a network result is applied (see onSuccess). Both init methods set it back
     * to true.
     */
    boolean isApplyNetworkResult;
    /**
     * Set it before data arrives, because setBannerData reads it only when pages are set.
     */
    private boolean isAutoScroll;// 是否需要自动轮播
    private int mBannerHeight;
    /**
     * Sent with the request; initDataBanner makes no request and leaves it unchanged.
     */
    private AdBannerType mAdBannerType;

    public DynamicBanner(Context context) {
        super(context);
        // Both constructors inflate the layout and register on EventBus.
        initView(context);
    }

    public DynamicBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initView(Context context) {
        this.mContext = context;
        //======初始化头部======
        View view = LayoutInflater.from(context).inflate(R.layout.view_dynamic_banner, this, true);
        mConvenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        // Each instance registers here, and onEvent keeps running for this view until an isExit
        // event unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * @param adPosition     广告位
     * @param adBannerType   广告类型
     * @param bannerHeight   广告高度
     * @param resultCallback 广告加载完成回调
     */
    public void initBanner(String adPosition, AdBannerType adBannerType, final int bannerHeight, Callback<Boolean> resultCallback) {
        // Stored before delegating, so it is in place by the time setBannerData runs.
        this.mCallback = resultCallback;
        initBanner(adPosition, adBannerType, bannerHeight);
    }

    /**
     * @param adPosition   广告位
     * @param adBannerType 广告类型
     * @param bannerHeight 广告高度
     */
    public void initBanner(String adPosition, AdBannerType adBannerType, final int bannerHeight) {
        //初始化轮播图
        this.adPosition = adPosition;
        this.mAdBannerType = adBannerType;
        mBannerHeight = bannerHeight;
        setBannerHeight(mBannerHeight);// 设置容器大小
        isApplyNetworkResult = true;// 允许设置网络数据
        // The result is handled in the ResultCallback below; the banner is unchanged until then.
        getGetAdInfos(adPosition);
    }

    /**
     * @param adPosition   广告位
     * @param adInfoMapVo  数据
     * @param bannerHeight 广告高度
     */
    public void initDataBanner(String adPosition, AdInfoMapVo adInfoMapVo, final int bannerHeight) {
        //初始化轮播图
        this.adPosition = adPosition;
        mBannerHeight = bannerHeight;
        setBannerHeight(mBannerHeight);// 设置容器大小
        isApplyNetworkResult = true;// 允许设置网络数据
        // Applied at once with no request; the result goes through the same path as a network
        // result.
        setAdInfoUnits(adInfoMapVo);
    }

    private void setBannerHeight(int bannerHeight) {
        // MATCH_PARENT width and the given height in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        mConvenientBanner.setLayoutParams(layoutParams);
    }

    public void setIsAutoScroll(boolean isAutoScroll) {
        this.isAutoScroll = isAutoScroll;
    }

    /**
     * 控制网络请求返回的广告数据是否设置到banner上
     *
     * @param isApplyNetworkResult
     */
    public void setApplyNetworkResult(boolean isApplyNetworkResult) {
        this.isApplyNetworkResult = isApplyNetworkResult;
    }

    /**
     * 获取广告数据列表
     *
     * @param adPosition 广告位
     */
    private void getGetAdInfos(final String adPosition) {
        ApiClient.getGetAdInfos(adPosition, mAdBannerType, new ResultCallback<GetAdInfoResponse>() {
            @Override
            public String getCacheKey() {
                // One key per position, e.g. the name GetAdInfos followed by "home" gives
                // "GetAdInfoshome".
                return MessageType.GetAdInfos.name() + adPosition;
            }

            @Override
            public void onSuccess(GetAdInfoResponse getAdInfoResponse) {
                // A response that arrives while this is false is dropped. Calling
                // setApplyNetworkResult(true) later does not reapply it.
                if (isApplyNetworkResult) {
                    // 设置图片数据
                    setAdInfoUnits(getAdInfoResponse.getAdInfoVo());
                }
            }

            // Nothing is shown or reported on failure; the banner keeps whatever it had.
            @Override
            public void onFailure(String error) {
            }
        });
    }


    /**
     * @param adInfoMapVo
     * @category 第一步，设置广告位数据
     */
    final void setAdInfoUnits(AdInfoMapVo adInfoMapVo) {
        // A null object or null map leaves the banner unchanged; a position missing from the map
        // gives a null list, which ends as an empty list.
        if (adInfoMapVo != null && adInfoMapVo.getAdInfoMap() != null) {
            // Only this view's slot is read from the map. getBannerItemList keeps the units shown
            // for click handling.
            setBannerData(getBannerItemList(adInfoMapVo.getAdInfoMap().get(adPosition)));
        }
    }

    /**
     * @param ad
     * @return
     * @category 第二步，从广告位获取要显示的图片列表
     */
    private List<String> getBannerItemList(List<AdInfoUnit> ad) {
        List<String> imgUrls = new ArrayList<>();
        // An empty result makes setBannerData return without touching the banner.
        if (ad == null || ad.isEmpty()) {
            return imgUrls;
        }
        List<AdInfoUnit> units = new ArrayList<>();
        for (AdInfoUnit adInfoUnit : ad) {
            // Units without an image source are left out of the banner, and so of its clicks.
            if (adInfoUnit.getImgSrc() != null) {
                imgUrls.add(adInfoUnit.getImgSrc());
                units.add(adInfoUnit);
            }
        }
        // Kept only with images to show, since without them the earlier images stay shown.
        if (!units.isEmpty())
            mAdInfoUnits = units;
        return imgUrls;
    }

    /**
     * @param imageUrls
     * @category 第3步，从图片列表显示到banner上
     */
    private void setBannerData(List<String> imageUrls) {

        // Null or empty input returns early, before the callback runs.
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }

        LogUtils.e("adPosition --------> " + adPosition + "，mImageUrls -------->" + JsonUtils.toJson(imageUrls));
        // 加载完成回调
        if (mCallback != null) {
            // Reports true each time pages are set, including refreshes from onEvent.
            mCallback.onCallback(true);
        }
        // With one image there are no dots and no looping; three images turn both on.
        mConvenientBanner.setPointViewVisible(imageUrls.size() > 1);// 显示圆点
        mConvenientBanner.setCanLoop(imageUrls.size() > 1);// 循环滚动
        // Each page switch is animated over 1000 ms; when turning, pages change every 4000 ms.
        mConvenientBanner.setScrollDuration(1000);// 轮播切换时长
        if (isAutoScroll)
            mConvenientBanner.startTurning(4000L);// 轮播间隔
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes imageUrls, which lines up with mAdInfoUnits because
                // getBannerItemList filled both in the same loop.
                UIHelper.setAdJumpType(mContext, mAdInfoUnits.get(position));
            }
        });
        // The URL list sets the page count, and each page gets a new BannerHolderView.
        mConvenientBanner.setPages(new CBViewHolderCreator<BannerHolderView>() {
            @Override
            public BannerHolderView createHolder() {
                return new BannerHolderView();
            }
        }, imageUrls);
        // Drawables for an unselected dot, then a selected one.
        mConvenientBanner.setPageIndicator(new int[]{
                R.drawable.store_banner_page_ctrl,
                R.drawable.store_banner_page_ctrl_selected
        });
        mConvenientBanner.setOnTouchListener(new View.OnTouchListener() {// 禁止轮播控件的触摸事件但是不禁止点击事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    /**
     * Every registered banner receives each post and takes only its own adPosition from the map.
     */
    @Subscribe
    public void onEvent(EventAdInfo eventAdInfo) {
        if (eventAdInfo != null) {
            // 更新数据
            if (eventAdInfo.getAdInfoMapVo() != null && mConvenientBanner != null) {
                LogUtils.e("DynamicBanner onEvent --------> refresh --------> "+adPosition);
                setAdInfoUnits(eventAdInfo.getAdInfoMapVo());
            }
            // 停止轮播
            if (eventAdInfo.isStopScroll() && isAutoScroll && mConvenientBanner != null && mConvenientBanner.isTurning()) {
                LogUtils.e("DynamicBanner onEvent --------> isStopScroll --------> "+adPosition);
                mConvenientBanner.stopTurning();
            }
            // 启动
            if (eventAdInfo.isStartScroll() && isAutoScroll && mConvenientBanner != null && !mConvenientBanner.isTurning()) {
                LogUtils.e("DynamicBanner onEvent --------> isStartScroll --------> "+adPosition);
                mConvenientBanner.startTurning(4000L);
            }
            // 注销
            if (eventAdInfo.isExit()) {
                LogUtils.e("DynamicBanner onEvent --------> isExit --------> "+adPosition);
                // After this, no further events reach this view, and nothing in it registers
                // again.
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
