/*
 * Shows an auto-scrolling ad banner for one ad position, taken from the fragment tag or else from
 * the "AdPosition" argument. Ad data can arrive in three ways: the static map held by
 * AirStoreHomeFragment when the fragment resumes, a network request through ApiClient when that
 * map is absent, and EventAdInfo events on the EventBus. Each path ends in setAdInfoUnits, which
 * picks this position's list, builds the image URL list and creates and attaches the pager adapter
 * on the first call. After that, refreshBanner pushes new data into the adapter whenever isUpdate
 * is true. The EventBus registration made in initViewsAndEvents is undone in onDestroy.
 */
package com.valrivio.app.ui.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.LogUtils;
import com.benz.common.utils.ScreenUtils;
import com.benz.common.utils.ViewUtils;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseFragment;
import com.valrivio.app.entity.enums.AdBannerType;
import com.valrivio.app.entity.eventbus.EventAdInfo;
import com.valrivio.app.entity.message.client.ad.GetAdInfoResponse;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoMapVo;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoUnit;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.listener.OnAdInfoClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.views.imagescroll.AutoScrollViewPager;
import com.valrivio.app.views.imagescroll.ImagePagerAdapter;
import com.valrivio.app.views.imagescroll.ImagePagerCircles;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 轮播Banner
 */
@Deprecated
public class CommonBannerFragment extends BaseFragment {
    @ViewInject(R.id.autoScrollViewPager)
    private AutoScrollViewPager autoScrollViewPager;//轮播Viewpage
    @ViewInject(R.id.layout_circle_images)
    private ViewGroup imageCircleView;

    private ImagePagerAdapter imagePagerAdapter;
    /**
     * Key used both to pick this banner's list from the ad map and to choose styling, clicks and
     * auto-scroll.
     */
    private String adPosition;// 广告位标签
    /**
     * Passed to ApiClient.getGetAdInfos as the fetch mode.
     */
    private AdBannerType mAdBannerType = AdBannerType.common;//广告获取方式
    private List<String> mImageUrls;
    /**
     * Ads for this position; the click handler indexes into it with the tapped page position.
     */
    List<AdInfoUnit> mAdInfoUnits;
    ImagePagerCircles imagePagerCircles;
    /**
     * Set only for the top rotate position, so banners for other positions ignore taps.
     */
    boolean isEnableClick;//是否响应广告点击

    /**
     * Fragment布局(设置页面布局文件)
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_banner;
    }

    /**
     * 静态工厂方法，以广告位标签和广告获取方式初始化 Fragment 的参数,然后返回新的Fragment到调用者
     *
     * @param index 广告位标签
     * @return new CommonBannerFragment
     */
    public static CommonBannerFragment newInstance(String index, AdBannerType adBannerType) {
        CommonBannerFragment fragment = new CommonBannerFragment();
        Bundle args = new Bundle();
        args.putString("AdPosition", index);
        args.putSerializable("AdBannerType", adBannerType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // A tag takes priority over the argument set by newInstance.
        adPosition = getTag();
        if (adPosition == null) {
            adPosition = getArguments().getString("AdPosition");
        }
        setBannerBackground(adPosition);

        if (mContext == null) {
            mContext = getActivity();//以防getGetAdInfos()的mContext为空
        }
        EventBus.getDefault().register(this);
    }

    /**
     * The ad map that AirStoreHomeFragment posts once loaded updates the banner.
     */
    @Subscribe
    public void onEvent(EventAdInfo eventAdInfo) {
        // Null events and events without a map are dropped; otherwise the map is applied with
        // isUpdate true so an existing banner is refreshed.
        if (eventAdInfo != null && eventAdInfo.getAdInfoMapVo() != null) {
            setAdInfoUnits(true, eventAdInfo.getAdInfoMapVo());
        }
    }

    //填充中控背景
    private void setBannerBackground(String adPosition) {
        if (adPosition != null) {
            // Only "main.airstore.toprotate" enables clicks and uses the store_banner_default
            // background, and every other position gets white. Both cases set the height to half
            // the screen width, e.g. 540 px on a 1080 px wide screen. A null position leaves the
            // pager unstyled.
            switch (adPosition) {
                case "main.airstore.toprotate":// 空店主页——顶部广告轮播
                    isEnableClick = true;
                    autoScrollViewPager.setBackgroundResource(R.drawable.store_banner_default);
                    ViewUtils.setViewHeight(autoScrollViewPager, ScreenUtils.getScreenWidth(getActivity()) / 2);
                    break;
                default:
                    autoScrollViewPager.setBackgroundResource(R.color.white);
                    ViewUtils.setViewHeight(autoScrollViewPager, ScreenUtils.getScreenWidth(getActivity()) / 2);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is stopped while paused and restarted from onResume.
        autoScrollViewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is fetched only while no adapter exists: the shared map from AirStoreHomeFragment
        // is used if present, and otherwise a request is made. Later changes come in through
        // onEvent or the request callback.
        if (imagePagerAdapter == null) {
            if (AirStoreHomeFragment.mAdInfoMapVo != null) {
                setAdInfoUnits(false, AirStoreHomeFragment.mAdInfoMapVo);
            } else {
                getGetAdInfos(adPosition);
            }
        }
        // Runs on every resume but only scrolls when the conditions in startAutoScroll hold.
        startAutoScroll();
    }

    /**
     * 设置图片轮播数据
     *
     * @param adInfoMapVo
     */
    final void setAdInfoUnits(boolean isUpdate, AdInfoMapVo adInfoMapVo) {
        if (adInfoMapVo == null || adInfoMapVo.getAdInfoMap() == null) {
            return;
        }
        // The list is null when the map has no entry for this position; getImageUrl then yields an
        // empty list.
        mAdInfoUnits = adInfoMapVo.getAdInfoMap().get(adPosition);//设置数据后再跟新
        mImageUrls = getImageUrl(mAdInfoUnits);
        LogUtils.e("adPosition --------> " + adPosition
                + "，mImageUrls -------->" + JsonUtils.toJson(mImageUrls));
        // The adapter is created once, and later calls only refresh its data. With isUpdate false,
        // as from onResume, nothing beyond this first attach happens.
        if (imagePagerAdapter == null) {
            imagePagerAdapter = getImagePagerAdapter(mImageUrls);//第一次必须获取到 否则为空，后期有网络更新
            setBannerAdapter(imagePagerAdapter);
        }
        refreshBanner(isUpdate);
    }

    /***
     * 根据数据刷新轮播
     *
     * @param isUpdate
     */
    private void refreshBanner(boolean isUpdate) {
        // Looping is allowed only with two or more ads, and the dots are rebuilt only if
        // setBannerAdapter already created them.
        if (isUpdate && mAdInfoUnits != null) {
            imagePagerAdapter.setInfiniteLoop(mAdInfoUnits.size() > 1);//只有一个广告时，禁止无限轮播
            imagePagerAdapter.setImageUrls(mImageUrls);
            //根据数量设置轮播圆点
            if (imagePagerCircles != null) {
                imagePagerCircles.setImagePagerCircles(mImageUrls.size(), imageCircleView);
                autoScrollViewPager.setOnPageChangeListener(imagePagerCircles.getCustomOnPageChangeListener());
            }
            imagePagerAdapter.notifyDataSetChanged();
        }
    }

    private void getGetAdInfos(final String adPosition) {
        // The cache key joins the enum name with the position, e.g. "GetAdInfos" +
        // "main.airstore.toprotate", so each position has its own cached reply. A failure is
        // ignored and leaves the banner as it was.
        ApiClient.getGetAdInfos(adPosition, mAdBannerType, new ResultCallback<GetAdInfoResponse>() {
            @Override
            public void onSuccess(GetAdInfoResponse response) {
                setAdInfoUnits(true, response.getAdInfoVo());
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public String getCacheKey() {
                return MessageType.GetAdInfos.name() + adPosition;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViewsAndEvents so the bus stops delivering events to
        // this destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (autoScrollViewPager != null) {
            autoScrollViewPager.destroy();
        }
        super.onDestroy();
    }

    /**
     * 获取图片轮播图URL集合
     *
     * @param adInfos
     * @return
     */
    private List<String> getImageUrl(List<AdInfoUnit> adInfos) {
        List<String> imageUrls = new ArrayList<>();
        // Null or empty input yields an empty list, never null, and entries without an image
        // source are left out.
        if (adInfos != null && !adInfos.isEmpty()) {
            try {
                for (AdInfoUnit entity : adInfos) {
                    if (entity.getImgSrc() != null) {
                        imageUrls.add(entity.getImgSrc());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imageUrls;
    }

    /**
     * 设置ImagePagerAdapter
     *
     * @return
     */
    private ImagePagerAdapter getImagePagerAdapter(List<String> imageUrls) {
        // The handler reads mAdInfoUnits at tap time, so it uses whatever list setAdInfoUnits set
        // last, and it does nothing unless clicks are enabled for this position.
        return imageUrls == null ? null : new ImagePagerAdapter(getActivity(), imageUrls, new OnAdInfoClickListener() {
            @Override
            public void onAdInfoClick(int position) {
                if (isEnableClick) {
                    UIHelper.setAdJumpType(mContext, mAdInfoUnits.get(position));
                }
            }
        });
    }

    /**
     * 设置Viewpager的Adapter
     */
    private void setBannerAdapter(ImagePagerAdapter imagePagerAdapter) {
        try {
            if (imagePagerAdapter != null) {
                // Without at least one ad nothing is attached to the pager.
                if (mAdInfoUnits != null && mAdInfoUnits.size() > 0) {
                    imagePagerAdapter.setInfiniteLoop(mAdInfoUnits.size() > 1);//只有一个广告时，禁止无限轮播
                    //设置滚动一页的时长倍数
                    autoScrollViewPager.setScrollDurationFactor(2);
                    //设置当滚动到第一张图片时，是否自转到一条过渡动画。
                    autoScrollViewPager.setBorderAnimation(true);
                    //启动计时器。
                    startAutoScroll();
                    imagePagerCircles = new ImagePagerCircles(mContext);
                    //根据数量设置轮播圆点
                    imagePagerCircles.setImagePagerCircles(mImageUrls.size(), imageCircleView);
                    autoScrollViewPager.setOnPageChangeListener(imagePagerCircles.getCustomOnPageChangeListener());
                    // The adapter is attached after looping, duration, page listener and dots are
                    // set, and before the start page, which a pager without an adapter ignores.
                    autoScrollViewPager.setAdapter(imagePagerAdapter);
                    // The start page is a multiple of the ad count near the middle of the int
                    // range, so the looped pager can scroll far in both directions. For example,
                    // with 4 ads 1073741823 % 4 is 3, giving 1073741820.
                    autoScrollViewPager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % mAdInfoUnits.size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startAutoScroll() {
        // Auto-scroll runs only for the top rotate position with more than one ad, at a 4000 ms
        // interval; other positions stay still.
        if (adPosition != null && mAdInfoUnits != null && mAdInfoUnits.size() > 1) {//只有一个广告时，禁止无限轮播
            switch (adPosition) {
                case "main.airstore.toprotate":// 空店主页——顶部广告轮播
                    autoScrollViewPager.setInterval(4000);
                    autoScrollViewPager.startAutoScroll();
                    break;
                default:
                    break;
            }
        }
    }
}
