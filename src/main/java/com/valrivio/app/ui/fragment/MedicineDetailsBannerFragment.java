/*
 * Shows the image URLs passed in the "ImageList" argument as an auto-scrolling carousel with
 * position dots. setBannerAdapter builds the adapter, timer and dots once, from
 * initViewsAndEvents. Tapping an image opens MedicineBannerImageDetailsActivity with the full list
 * under "ImageUrlList" and the tapped index under "Position". Auto-scroll is paused in onPause and
 * resumed in onResume, and the pager and list are released in onDestroy.
 */
package com.valrivio.app.ui.fragment;

import android.content.Intent;
import android.view.ViewGroup;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.LogUtils;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseFragment;
import com.valrivio.app.listener.OnAdInfoClickListener;
import com.valrivio.app.ui.activity.MedicineBannerImageDetailsActivity;
import com.valrivio.app.views.imagescroll.AutoScrollViewPager;
import com.valrivio.app.views.imagescroll.ImagePagerAdapter;
import com.valrivio.app.views.imagescroll.ImagePagerCircles;

import java.util.ArrayList;

/**
 * 图片轮播器商品详情适用
 */
public class MedicineDetailsBannerFragment extends BaseFragment {
    @ViewInject(R.id.autoScrollViewPager)
    private AutoScrollViewPager autoScrollViewPager;//轮播Viewpage
    @ViewInject(R.id.layout_circle_images)
    private ViewGroup imageCircleView;//viewpage里圆点的ViewGroup

    private ImagePagerAdapter imagePagerAdapter;//设置轮播适配器
    /**
     * Read from the arguments; the click handler sends this same list to the details screen, and
     * onDestroy clears it.
     */
    private ArrayList<String> imageUrlList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_banner;
    }

    @Override
    protected void initViewsAndEvents() {
        // When the argument is absent the list is null and setBannerAdapter sets nothing up.
        imageUrlList = getArguments().getStringArrayList("ImageList");
        setBannerAdapter(imageUrlList);
    }

    @Override
    public void onPause() {
        super.onPause();
        autoScrollViewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        autoScrollViewPager.startAutoScroll();
    }

    /**
     * 设置Viewpager的Adapter
     */
    private void setBannerAdapter(final ArrayList<String> imageUrlList) {
        try {
            // A null or empty list leaves the pager without adapter, dots or start page.
            if (imageUrlList != null && imageUrlList.size() > 0) {
                LogUtils.d("imageUrlListSize ==== " + imageUrlList.size());
                //设置ImagePagerAdapter
                imagePagerAdapter = new ImagePagerAdapter(mContext, imageUrlList, new OnAdInfoClickListener() {
                    @Override
                    public void onAdInfoClick(int position) {
                        Intent intent = new Intent(mContext, MedicineBannerImageDetailsActivity.class);
                        intent.putStringArrayListExtra("ImageUrlList", imageUrlList);
                        intent.putExtra("Position", position);
                        startActivity(intent);
                    }
                });
                // Looping is turned on only for two or more images. The start page set below is a
                // multiple of the image count: with 5 images, 1073741823 - 3 = 1073741820.
                imagePagerAdapter.setInfiniteLoop(imageUrlList.size() > 1);
                //设置轮播间隔时间
                autoScrollViewPager.setInterval(4000L);
                //启动计时器
                autoScrollViewPager.startAutoScroll();
                //设置滚动一页的时长倍数
                autoScrollViewPager.setScrollDurationFactor(2);
                //设置当滚动到第一张图片时，是否自转到一条过渡动画。
                autoScrollViewPager.setBorderAnimation(true);
                //设置轮播Adapter
                autoScrollViewPager.setAdapter(imagePagerAdapter);
                //设置轮播初始值，取图片数量的倍数
                autoScrollViewPager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % imageUrlList.size());

                //根据数量设置轮播圆点
                ImagePagerCircles imagePagerCircles = new ImagePagerCircles(mContext);
                // One dot is made per image, and the dots follow the pager through the change
                // listener they supply.
                imagePagerCircles.setImagePagerCircles(imageUrlList.size(), imageCircleView);
                autoScrollViewPager.setOnPageChangeListener(imagePagerCircles.getCustomOnPageChangeListener());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The pager is destroyed and the fields are nulled so the fragment holds no views or list
        // after destruction.
        if (autoScrollViewPager != null) {
            autoScrollViewPager.destroy();
            autoScrollViewPager = null;
        }
        if (imageUrlList != null) {
            imageUrlList.clear();
            imageUrlList = null;
            imagePagerAdapter = null;
            imageCircleView = null;
        }
        super.onDestroy();
    }
}
