/*
 * Wraps an IM message that carries one image element, either received or built locally from a file
 * path, and draws it into a chat bubble. showMessage picks what to draw from the send status: a
 * thumbnail decoded locally from the source file while sending, or, once sent, a server thumbnail
 * read from a uuid-keyed cache or downloaded into it. The original-size entry in the image list
 * makes the bubble clickable and opens a viewer. save downloads that original into the public
 * Downloads directory and reports the outcome with a toast.
 */
package com.valrivio.app.logic.timchat.entity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrivio.app.R;
import com.valrivio.app.app.AppContext;
import com.valrivio.app.logic.timchat.adapter.ChatAdapter;
import com.valrivio.app.logic.timchat.utils.FileUtil;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.ui.activity.ChatImageViewActivity;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.IOException;

public class ImageMessage extends Message {

    private static final String TAG = "ImageMessage";
    private boolean isDownloading;

    /**
     * Wraps an existing message; element 0 is assumed to be a TIMImageElem, because showMessage
     * and save cast it without checking.
     */
    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    public ImageMessage(String path) {
        this(path, false);
    }

    /**
     * Builds an outgoing message with a single image element; isOri true sets level 0 and false
     * sets level 1 on that element.
     */
    public ImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    //显示消息
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context, long lastMessageTime) {
        clearView(viewHolder);
        // Only the first element is read, so any further elements in the message are ignored here.
        TIMImageElem e = (TIMImageElem)message.getElement(0);
        //消息状态
        switch (message.status()){
            // While sending, no server copies exist yet, so the thumbnail is decoded from the
            // local source path instead.
            case Sending:
                ImageView image = new ImageView(AppContext.getAppContext());
                image.setImageBitmap(getThumb(e.getPath()));
                // The view was already cleared at the start of the method, so this second clear
                // changes nothing before the view is added.
                clearView(viewHolder);
                getBubbleView(viewHolder, true).addView(image);
                break;
            // Statuses other than Sending and SendSucc add no image, and only the status indicator
            // is updated below.
            case SendSucc:
                for (final TIMImage img :e.getImageList()){
                    // A thumbnail found in the cache under its uuid is shown at once; otherwise it
                    // is fetched asynchronously, written to the cache and then shown, so the next
                    // bind takes the cache path.
                    if (img.getType() == TIMImageType.Thumb) {
                        final String uuid = img.getUuid();
                        if (FileUtil.isCacheFileExist(uuid)) {
                            showThumb(viewHolder, uuid);
                        } else {
                            img.getImage(new TIMValueCallBack<byte[]>() {
                                @Override
                                public void onError(int code, String desc) {
                                    Log.e(TAG, "getImage failed. code: " + code + " errmsg: " + desc);
                                }

                                @Override
                                public void onSuccess(byte[] data) {
                                    // The cache file must be written before showThumb runs,
                                    // because showThumb decodes the image from that file rather
                                    // than from the downloaded bytes.
                                    FileUtil.createFile(data, uuid);
                                    showThumb(viewHolder, uuid);
                                }
                            });
                        }
                    }
                    // Only the Original entry installs the click handler, so a message without one
                    // gets a bubble that does not react to taps.
                    if (img.getType() == TIMImageType.Original) {
                        getBubbleView(viewHolder, true).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navToImageview(img, context);
                            }
                        });
                    }
                }
                break;
        }
        // This runs even while the thumbnail download is still pending, so the status can appear
        // before the image.
        showStatus(viewHolder); //显示消息状态
    }

    @Override
    public String getSummary() {
        return AppContext.getAppContext().getString(R.string.summary_image);
    }

    @Override
    public void save() {
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        for (final TIMImage img :e.getImageList()) {
            // Only the Original entry is saved; thumbnails and other sizes in the list are
            // skipped.
            if (img.getType() == TIMImageType.Original) {
                final String uuid = img.getUuid();
                img.getImage(new TIMValueCallBack<byte[]>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "getFile failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess(byte[] data) {
                        // An existing uuid.jpg in Downloads blocks the save, so saving the same
                        // image twice shows the exists toast and never overwrites it.
                        if (FileUtil.isFileExist(uuid + ".jpg", Environment.DIRECTORY_DOWNLOADS)){
                            Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getString(R.string.save_exist), Toast.LENGTH_SHORT).show();
                        } else {
                            File file = FileUtil.createFile(data, uuid + ".jpg", Environment.DIRECTORY_DOWNLOADS);
                            if (file != null) {
                                Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getString(R.string.save_succ) + "path : " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Decodes a downsampled and EXIF-rotated thumbnail from a local file, returning null when
     * reading the EXIF data throws an IOException.
     */
    private Bitmap getThumb(String path) {
        int width = 198;
        int height = 198;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        //opts.inJustDecodeBounds  = true;表示解码其实并不会真正加载图片，仅仅会获取图片头文件信息
        // opts.outWidth 获取图片的高、宽
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight, so the image
        // size is known before any pixels are allocated.
        BitmapFactory.decodeFile(path, opts);

        int inSampleSize = 1;
        width = opts.outWidth;
        height = opts.outHeight;

        int maxWidth;
        int maxHeight;

        // The longer side is capped at 198 and the other is scaled to keep the aspect ratio; a
        // 4000x3000 image gives maxWidth 198 and maxHeight 198*3000/4000 = 148 in integer math.
        if (width > height) {
            maxWidth = 198;
            maxHeight = maxWidth * height / width;
        } else {
            maxHeight = 198;
            maxWidth = maxHeight * width / height;
        }

        // 输入图片的宽，高大于需要的宽高，要进行压缩
        if (height > maxHeight || width > maxWidth) {
            // The sample size doubles while both halved sides divided by it still exceed their
            // bounds, so the decoded image stays at least as large as the bounds on both axes. For
            // 4000x3000 the halves are 2000 and 1500, the loop passes 2, 4 and 8, stops at 16
            // because 2000/16 = 125 is not above 198, and the decode gives about 250x188.
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > maxHeight && (halfWidth / inSampleSize) > maxWidth) {
                inSampleSize *= 2;
            }
        }

        Bitmap thumb = null;
        try {
            opts.inSampleSize = inSampleSize;
            opts.inJustDecodeBounds = false;
            Matrix matrix = new Matrix();

            // This decode loads the actual pixels at the chosen power-of-two sample size; the
            // result is not scaled down to the exact bounds afterwards.
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the 90 and 180 degree EXIF tags are applied; other orientation values leave the
            // identity matrix and the image as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    // 顺时针旋转90度
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    // 顺时针旋转180度
                    matrix.postRotate(180);
                    break;
                default:
                    break;
            }
            // 新建旋转后的图片
            thumb = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e){

        }

        // Null here means an IOException was thrown, and the Sending branch passes that null
        // straight to setImageBitmap.
        return thumb;
    }

    /**
     * Reads the thumbnail back from the cache file that showMessage checked or filled under the
     * same uuid.
     */
    private void showThumb(final ChatAdapter.ViewHolder holder, final String uuid) {
        Bitmap thumb = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(uuid));
        ImageView image = new ImageView(AppContext.getAppContext());
        image.setImageBitmap(thumb);
        getBubbleView(holder, true).addView(image);
    }

    /**
     * The image is passed to the viewer as a JSON string under the Image extra, so the receiving
     * activity has to parse it back from that key.
     */
    private void navToImageview(final TIMImage img, Context context){
        Intent i = new Intent(context, ChatImageViewActivity.class);
        i.putExtra("Image", JsonUtils.toJson(img));
        context.startActivity(i);
    }
}
