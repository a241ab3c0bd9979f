/*
 * Shows a product's images full size. The URL list from the "ImageUrlList" extra fills a banner
 * with manual paging and no autoplay, opening on the image at the "Position" extra (default 0),
 * and tapping any image closes the screen.
 */
package com.valrivio.app.ui.activity;

import com.valrivio.app.R;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.banner.GlideZoomImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;

import java.util.List;

/**
 * 商品图片详情大图显示
 */

public class MedicineBannerImageDetailsActivity extends BaseActivity {


    private List<String> imageUrlList;
    /**
     * Zero-based index of the image to open on, read from the intent.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_banner_image_details;
    }


    @Override
    protected void initViewsAndEvents() {
        imageUrlList = getIntent().getStringArrayListExtra("ImageUrlList");
        position = getIntent().getIntExtra("Position", 0);
        setBannerAdapter(imageUrlList);
    }

    /**
     * 设置Banner
     */
    private void setBannerAdapter(List<String> bannerImageList) {

        // A null or empty list returns before the banner is set up, leaving the screen without
        // images.
        if (bannerImageList == null || bannerImageList.isEmpty()) return;
        // With one image no indicator is shown; with two or more a circle indicator is centred.
        Banner banner = (Banner) findViewById(R.id.banner);
        //设置样式，多于一张图片时显示指示器
        banner.setBannerStyle(bannerImageList.size() > 1 ? BannerConfig.CIRCLE_INDICATOR : BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideZoomImageLoader());
        //设置图片集合
        banner.setImages(bannerImageList);

        /* 设置banner动画效果*/
        banner.setBannerAnimation(Transformer.Default);
        /* 关闭自动轮播*/
        banner.isAutoPlay(false);
        /*设置指示器位置（当banner模式中有指示器时）*/
        banner.setIndicatorGravity(BannerConfig.CENTER);
        /*点击图片关闭页面*/
        banner.setOnBannerListener(new OnBannerListener() {
            // The click index is ignored; any tap finishes the activity.
            @Override
            public void OnBannerClick(int position) {
                finish();
            }
        });
        //开始执行
        banner.start();
        // Example: Position 2 opens page 3; if the banner has no view with this id, the jump is
        // skipped and the banner stays on its starting page.
        BannerViewPager viewPager = (BannerViewPager) banner.findViewById(R.id.bannerViewPager);
        // Page 0 of the looping banner repeats the last image, so image i is page i + 1. Passing
        // false jumps straight to the tapped image without a page animation.
        if (viewPager != null) viewPager.setCurrentItem(position + 1, false);

    }


    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "图片查看";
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
