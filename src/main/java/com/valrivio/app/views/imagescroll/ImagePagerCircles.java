/*
 * Builds a row of indicator dots inside a given ViewGroup and highlights the dot for the current
 * ViewPager page. setImagePagerCircles runs first: it creates one ImageView per page, wraps each
 * in a padded LinearLayout and stores them in imageCircles. The listener from
 * getCustomOnPageChangeListener copies the page count when it is created and maps each page
 * position onto a dot with a modulo, so it should be obtained after the dots are built.
 */
package com.valrivio.app.views.imagescroll;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.benz.common.utils.ScreenUtils;
import com.valrivio.app.R;

/**
 * 轮播图指示圆点
 */
public class ImagePagerCircles {

    /**
     * Null until a count above 1 is set; the listener reads it.
     */
    private ImageView imageCircles[] = null;
    private Context context;
    /**
     * Last count applied; it starts at 0.
     */
    private int imageSize;

    public ImagePagerCircles(Context context) {
        this.context = context;
    }

    public void setImagePagerCircles(int size, ViewGroup imagePagerCircles) {
        // The same count returns early, e.g. two calls with 3 build the dots once.
        if (imageSize == size) {
            return;
        }
        imageSize = size;
        // With 0 or 1 pages the container is hidden and its old children are left in place.
        imagePagerCircles.setVisibility(imageSize > 1 ? View.VISIBLE : View.GONE);
        if (imageSize > 1) {
            imagePagerCircles.removeAllViews();
            imageCircles = new ImageView[imageSize];
            for (int i = 0; i < imageSize; i++) {
                imageCircles[i] = getCircleImageLayout(i);
                // Each dot is 8dp by 8dp, converted to pixels.
                imagePagerCircles.addView(getLinearLayout(imageCircles[i], ScreenUtils.dip2pix(context, 8), ScreenUtils.dip2pix(context, 8)));
            }
        }
    }

    private View getLinearLayout(View view, int width, int height) {
        LinearLayout lay = new LinearLayout(context);
        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(width, height,
                1.0f);
        // 3dp on each side gives 6dp between neighbouring dots.
        lay.setPadding(ScreenUtils.dip2pix(context, 3), 0, ScreenUtils.dip2pix(context, 3), 0);
        lay.addView(view, par);
        return lay;
    }

    private ImageView getCircleImageLayout(int position) {
        ImageView image = new ImageView(context);
        ViewGroup.LayoutParams par = new ViewGroup.LayoutParams(ScreenUtils.dip2pix(context, 8), ScreenUtils.dip2pix(context, 8));
        image.setLayoutParams(par);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // This writes into the array too, so the caller's assignment stores the same view.
        imageCircles[position] = image;
        // The first dot starts selected.
        if (position == 0) {
            imageCircles[position].setBackgroundResource(R.drawable.store_banner_page_ctrl_selected);
        } else {
            imageCircles[position].setBackgroundResource(R.drawable.store_banner_page_ctrl);
        }
        return imageCircles[position];
    }

    public CustomOnPageChangeListener getCustomOnPageChangeListener() {
        // The count is copied now; a later setImagePagerCircles does not update listeners already
        // made.
        return new CustomOnPageChangeListener(imageSize);
    }

    public class CustomOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private int imageSize;

        public CustomOnPageChangeListener(int imageSize) {
            this.imageSize = imageSize;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (imageCircles != null) {
                // The modulo maps looping positions onto dots, e.g. position 7 with 3 images gives
                // dot 1.
                int current = position % imageSize;
                for (int i = 0, length = imageCircles.length; i < length; i++) {
                    // The current dot is set selected, and every other dot is reset to the plain
                    // drawable.
                    imageCircles[current]
                            .setBackgroundResource(R.drawable.store_banner_page_ctrl_selected);
                    if (current != i) {
                        imageCircles[i]
                                .setBackgroundResource(R.drawable.store_banner_page_ctrl);
                    }
                }
            }
        }

    }
}
