/*
 * One shared instance builds almost every Glide request through request(). That method resolves
 * the address with Utils.checkUrl, uses one drawable as both placeholder and error image, and
 * caches both source and result on disk. The public loaders differ only in what they add: no
 * crossfade, a fixed target size, or RoundTransform. loadCallBack does not use request(); it hands
 * a bitmap copy to its callback.
 */
package com.valrivio.app.ui.views.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.utils.Utils;

/**
 * 图片加载（Glide）：相对地址拼上图片服务器地址，完整地址原样加载
 */
public class ImageProxy {

    /**
     * Pixel sizes handed to override. Glide then loads the image for that target size instead of
     * the view's measured size.
     */
    private static final int SMALL = 200;
    private static final int MEDIUM = 400;

    /**
     * Created eagerly. The class holds no per-call state, so this one instance serves every
     * caller.
     */
    private static ImageProxy instance = new ImageProxy();

    public static ImageProxy getInstance() {
        return instance;
    }

    private DrawableRequestBuilder<String> request(Context context, String url, int defaultRes) {
        return Glide.with(context).load(Utils.checkUrl(url)).placeholder(defaultRes).error(defaultRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /** 列表中的原图 */
    public void loadListOriginal(Context context, ImageView view, String url, int defaultRes) {
        request(context, url, defaultRes).into(view);
    }

    /** 单张原图（头像、详情图等） */
    public void loadOnceOriginal(Context context, ImageView view, String url, int defaultRes) {
        // dontAnimate drops the default crossfade, so the image replaces the placeholder at once.
        request(context, url, defaultRes).dontAnimate().into(view);
    }

    /** 列表小图 */
    public void loadListSmall(Context context, ImageView view, String url, int defaultRes) {
        request(context, url, defaultRes).override(SMALL, SMALL).into(view);
    }

    /** 列表中图 */
    public void loadListMedium(Context context, ImageView view, String url, int defaultRes) {
        request(context, url, defaultRes).override(MEDIUM, MEDIUM).into(view);
    }

    /** 圆形图 */
    public void loadListOriginalCircular(Context context, ImageView view, String url, int defaultRes) {
        request(context, url, defaultRes).transform(new RoundTransform(context, -1)).into(view);
    }

    /** 圆角图，radius单位dp */
    public void loadListOriginalRound(Context context, ImageView view, String url, int defaultRes, int radius) {
        request(context, url, defaultRes).transform(new RoundTransform(context, radius)).into(view);
    }

    /** 下载图片后回调Bitmap，失败时不回调；回调的是一份拷贝，归调用方所有（可自行recycle），Glide缓存的原图不受影响 */
    public void loadCallBack(Context context, String url, final Callback<Bitmap> callback) {
        Glide.with(context).load(Utils.checkUrl(url)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The copy is always ARGB_8888 and immutable, whatever the config of the decoded
                // bitmap.
                callback.onCallback(resource.copy(Bitmap.Config.ARGB_8888, false));
            }
        });
    }

    /** radius小于0时裁成圆形 */
    private static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context, int radiusDp) {
            super(context);
            // The radius is converted from dp to pixels once, here. For example, 8 dp at density
            // 2.0 becomes 16 px. Any negative input is stored as -1.
            radius = radiusDp < 0 ? -1 : radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // In circle mode the output is a square of the shorter side. The shader is anchored at
            // the source's top-left, so a 300×200 source gives a 200×200 circle drawn from its
            // left part, not its centre.
            int size = Math.min(source.getWidth(), source.getHeight());
            int width = radius < 0 ? size : source.getWidth();
            int height = radius < 0 ? size : source.getHeight();
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = radius < 0 ? size / 2f : radius;
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id includes the pixel radius, so Glide caches the circle result, and each radius
            // at each density, separately.
            return "RoundTransform" + radius;
        }
    }
}
