/*
 * Plugs into the Banner library. createImageView gives each page a PhotoView, and displayImage
 * loads the page's path through ImageProxy at full size. The store banner drawable serves as both
 * placeholder and error image.
 */
package com.valrivio.app.ui.views.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.benz.common.views.photoview.PhotoView;
import com.benz.common.views.photoview.PhotoViewAttacher;
import com.valrivio.app.R;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner图片加载器：每页一个可缩放的PhotoView，原图由Glide加载
 */
public class GlideZoomImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast requires the banner's image list to hold Strings; any other type throws
        // ClassCastException here.
        ImageProxy.getInstance().loadListOriginal(context, imageView, (String) path, R.drawable.store_detail_headerbanner);
    }

    @Override
    public ImageView createImageView(Context context) {
        PhotoView photoView = new PhotoView(context);
        // PhotoView takes the touches for zooming, so a single tap is handed on as the page's click.
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                view.performClick();
            }
        });
        return photoView;
    }
}
