/*
 * Supplies zoomable image pages to a pager from a list of image URL strings, reusing page views
 * through the recycling base adapter. getView maps the pager position to a list index with
 * getPosition, loads that image through ImageProxy with a placeholder, and reports taps on the
 * image to the listener with the same index. Looping is off after construction; once
 * setInfiniteLoop(true) is called, getCount reports Integer.MAX_VALUE and positions wrap around
 * the list by modulo.
 */
package com.valrivio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.benz.common.utils.ViewUtils;
import com.benz.common.views.photoview.PhotoView;
import com.benz.common.views.photoview.PhotoViewAttacher;
import com.valrivio.app.R;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.listener.OnAdInfoClickListener;
import com.valrivio.app.views.imagescroll.RecyclingPagerAdapter;

import java.util.List;

public class MedicineImageAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<String> imageIdList;
    private boolean isInfiniteLoop;
    OnAdInfoClickListener listener;

    public MedicineImageAdapter(Context context, List<String> imageIdList,OnAdInfoClickListener listener) {
        this.context = context;
        this.imageIdList = imageIdList;
        this.listener=listener;
        this.isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // In loop mode the count is effectively unbounded so the pager can keep scrolling, and
        // getPosition folds each position back into the list.
        return isInfiniteLoop ? Integer.MAX_VALUE : imageIdList.size();
    }

    /**
     * get really position
     */
    final int getPosition(int position) {
        // The empty-list guard returns 0 before the modulo below, which would otherwise divide by
        // zero.
        if (imageIdList.size() == 0) {
            return 0;
        }
        // Example: with 3 images and looping on, position 7 gives 7 % 3 = 1; with looping off the
        // position is used unchanged.
        return isInfiniteLoop ? position % imageIdList.size() : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A recycled page already carries its ViewHolder as its tag, so the layout is inflated and
        // the PhotoView looked up only on first creation.
        if (view == null) {
            view = ViewUtils.inflateView(context, R.layout.activity_medicine_banner_image_details_item);
            holder = new ViewHolder();
            holder.photoView = (PhotoView) view.findViewById(R.id.photoView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String imageIdUrl = imageIdList.get(getPosition(position));

        ImageProxy.getInstance().loadListOriginal(context,holder.photoView,imageIdUrl,R.drawable.store_detail_headerbanner);


        // The tap listener is replaced on every bind, so a recycled page reports its current index
        // rather than the one it was created for.
        holder.photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                listener.onAdInfoClick(getPosition(position));
            }
        });

        return view;
    }

    private class ViewHolder {
        PhotoView photoView;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public MedicineImageAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

}
