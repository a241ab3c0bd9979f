/*
 * Shows one chat image full-screen, built from a JSON image object passed in the "Image" intent
 * extra. onCreate parses the object and hands it to setImageView. setImageView shows the cached
 * file at once, or first downloads it under a wait dialog into the cache path keyed by the image's
 * uuid. showImage then decodes that file in the background through getImage, which downsamples it
 * to about half the screen before the bitmap goes to the PhotoView. A tap on the image closes the
 * screen.
 */
package com.valrivio.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.benz.common.log.KLog;
import com.benz.common.tasks.BackgroundWork;
import com.benz.common.tasks.Completion;
import com.benz.common.tasks.Tasks;
import com.benz.common.utils.ToastUtils;
import com.benz.common.views.photoview.PhotoView;
import com.benz.common.views.photoview.PhotoViewAttacher;
import com.valrivio.app.R;
import com.valrivio.app.logic.timchat.utils.FileUtil;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.views.WaitDialog;
import com.tencent.TIMCallBack;
import com.tencent.TIMImage;

public class ChatImageViewActivity extends Activity {
    private PhotoView photoView;
    /**
     * Created only when a download starts, and dismissed by both download callbacks.
     */
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are set before setContentView, so the window opens without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_view);
        String imageJson = getIntent().getStringExtra("Image");
        KLog.e("imageJson = " + imageJson );
        photoView = (PhotoView) findViewById(R.id.photoView);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });

        // If parsing returns null, setImageView does nothing and the view stays blank.
        setImageView(JsonUtils.fromJson(imageJson, TIMImage.class));
    }

    /**
     * 设置图片
     */
    private void setImageView(final TIMImage image) {
        // The cache file is keyed by the image's uuid, so an image downloaded once opens without a
        // network call.
        if (image != null) {
            if (FileUtil.isCacheFileExist(image.getUuid())) {
                showImage(image);
            } else {
                waitDialog = new WaitDialog(this);
                waitDialog.show();
                // The download goes straight to the path that isCacheFileExist and showImage use,
                // so the next open takes the cached branch.
                image.getImage(FileUtil.getCacheFilePath(image.getUuid()),new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        // On failure the screen stays open and empty, with only the toast
                        // ("download failed").
                        waitDialog.dismiss();
                        ToastUtils.show(ChatImageViewActivity.this, "下载失败");
                    }

                    @Override
                    public void onSuccess() {
                        waitDialog.dismiss();
                        showImage(image);
                    }
                });
            }
        }
    }

    private void showImage(final TIMImage image) {
        if (image != null) {
            // Decoding runs off the main thread. A failure leaves the view empty; getImage shows
            // the message on the main thread.
            Tasks.executeInBackground(this, new BackgroundWork<Bitmap>() {
                @Override
                public Bitmap doInBackground() throws Exception {
                    return getImage(FileUtil.getCacheFilePath(image.getUuid()));
                }
            }, new Completion<Bitmap>() {
                @Override
                public void onSuccess(Context context, Bitmap bitmap) {
                    if (bitmap != null) {
                        photoView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onError(Context context, Exception e) {
                }
            });
        }
    }

    /**
     * Reads only the bounds first, then picks a power-of-two inSampleSize so the decoded image
     * keeps roughly half the display on its longer side.
     */
    private Bitmap getImage(final String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int reqHeight;
        int reqWidth;

        // Landscape images aim at half the display width, and portrait or square ones at half its
        // height. The other side is scaled to keep the aspect ratio. Example: 4000x3000 on a
        // 1080-wide display gives reqWidth 540 and reqHeight 405.
        if(width > height) {
            reqWidth = getWindowManager().getDefaultDisplay().getWidth() / 2;
            reqHeight = (reqWidth * height) / width;
        } else {
            reqHeight = getWindowManager().getDefaultDisplay().getHeight() / 2;
            reqWidth = (reqHeight * width) / height;
        }
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubles while both halved sides still exceed the target. For 4000x3000 against
            // 540x405, the halves 2000x1500 pass at 1 and at 2 but fail at 4 (375 is not above
            // 405). So inSampleSize is 4 and the decode is 1000x750.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // m stays the identity matrix, so createBitmap below applies no transform.
        Matrix m = new Matrix();
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        Bitmap rotatedBitmap;
        // decodeFile returns null for a missing or undecodable file. The toast is posted to the UI
        // thread because this runs in the background.
        if (bitmap == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ChatImageViewActivity.this, getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
                }
            });
            rotatedBitmap = null;
        } else {
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return rotatedBitmap;
    }
}
