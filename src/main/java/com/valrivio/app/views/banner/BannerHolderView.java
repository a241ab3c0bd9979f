/*
 * Supplies one page of a carousel keyed by an image url. createView must run before UpdateUI: it
 * builds the FIT_XY ImageView and stores it in the field, and UpdateUI then loads the url into
 * that same view through ImageProxy, passing store_banner_default along.
 */
package com.valrivio.app.views.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.valrivio.app.R;
import com.valrivio.app.ui.views.image.ImageProxy;

/**
 * 轮播图的一页: an image loaded from its url.
 */
public class BannerHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageProxy.getInstance().loadListOriginal(context, imageView, data, R.drawable.store_banner_default);
    }
}
