/*
 * Feeds a ViewPager one FIT_XY ImageView per image url, binding into views that
 * RecyclingPagerAdapter hands back from pages that left the pager. In loop mode the page count is
 * Integer.MAX_VALUE and getPosition maps each pager position onto the url list by remainder.
 */
package com.valrivio.app.views.imagescroll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrivio.app.R;
import com.valrivio.app.listener.OnAdInfoClickListener;
import com.valrivio.app.ui.views.image.ImageProxy;

import java.util.List;

/**
 * 轮播图适配器: one image per url. A tap reports the index in imageUrls, not the pager position.
 */
public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<String> imageUrls;
    private boolean isInfiniteLoop;
    private OnAdInfoClickListener listener;

    public ImagePagerAdapter(Context context, List<String> imageUrls, OnAdInfoClickListener listener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.listener = listener;
        this.isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // In loop mode the pager can keep turning; getPosition folds each page back onto the list.
        return isInfiniteLoop ? Integer.MAX_VALUE : imageUrls.size();
    }

    /**
     * get really position
     */
    private int getPosition(int position) {
        // With no urls there is nothing to fold onto, and the int remainder by a zero size would
        // throw ArithmeticException, so 0 is returned.
        if (imageUrls.size() == 0) {
            return 0;
        }
        // Example with 3 urls in loop mode: position 7 gives 7 % 3 = 1, the second url.
        return isInfiniteLoop ? position % imageUrls.size() : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ImageView imageView;
        // A null convertView means no recycled page was free; a recycled view keeps the scale type
        // and layout params it was built with.
        if (view == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            imageView = (ImageView) view;
        }
        final int index = getPosition(position);
        ImageProxy.getInstance().loadListOriginal(context, imageView, imageUrls.get(index), R.drawable.store_banner_default);
        // Set on every bind, as views are recycled.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdInfoClick(index);
            }
        });
        return imageView;
    }

    /**
     * Returns this so it can be chained after the constructor; until it is called, getCount is the
     * url count.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    /**
     * Does not notify the pager; pages already built keep their images until notifyDataSetChanged
     * is called.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
