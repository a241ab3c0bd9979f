/*
 * Builds three dialogs. One is a non-cancelable confirm dialog that reports button presses to an
 * OnDialogClickListener. One downloads a file with a progress bar and then opens it as an Android
 * package for installation. The last shows a full-screen image that opens the ad's target when
 * tapped. Every method needs a Context that can host dialogs, and the download and ad methods also
 * start activities.
 */
package com.valrivio.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valrivio.app.entity.message.client.ad.entity.AdInfoUnit;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.OkHttpRequestor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 对话框：提示确认、下载更新、首页大爆炸广告
 */
public class DialogUtil {

    public static void showDialog(Context context, String message, OnDialogClickListener listener) {
        // Default title "提示" and default 取消/确定 buttons.
        showDialog(context, "提示", message, "取消", "确定", listener);
    }

    public static void showDialog(Context context, String title, String message, OnDialogClickListener listener) {
        showDialog(context, title, message, "取消", "确定", listener);
    }

    /** cancelText为空时只有确定按钮 */
    public static void showDialog(Context context, String title, String message, String cancelText, String confirmText,
                                  final OnDialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(false);
        // Holder so the button handlers, built before the dialog exists, can reach it; show()
        // fills it before any click can happen.
        final AlertDialog[] dialog = new AlertDialog[1];
        // A null or empty cancelText leaves out the negative button, so only the confirm button
        // remains.
        if (cancelText != null && cancelText.length() > 0) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (listener != null) {
                        // which is the button id the dialog passes in, so the listener receives
                        // the pressed button view.
                        listener.onCancel(dialog[0].getButton(which));
                    }
                }
            });
        }
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onConfirm(dialog[0].getButton(which));
                }
            }
        });
        // show() both creates and displays the dialog, in that order.
        dialog[0] = builder.show();
    }

    /** 下载新版本安装包，完成后打开安装；取消时回调onCancel */
    public static void showDownloadUpdateDialog(final Context context, String url, String destFileDir, String fileName,
                                                final OnDialogClickListener listener) {
        // Progress runs from 0 to 100, fed as a percentage from the download callback.
        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("正在下载").setView(progressBar)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Cancels the OkHttp requests tagged "downloadFile"; the dialog closes
                        // because the negative button was pressed, and the listener gets the
                        // progress bar.
                        OkHttpUtils.getInstance().cancelTag("downloadFile");
                        if (listener != null) {
                            listener.onCancel(progressBar);
                        }
                    }
                }).show();
        OkHttpRequestor.getInstance().downloadFile(url, destFileDir, fileName, new FileCallBack(destFileDir, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                // The callback gives progress as a fraction, so 0.375 becomes 37 after truncation.
                progressBar.setProgress((int) (progress * 100));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                // On failure the dialog closes and a toast appears; the listener is not called.
                Utils.showToast("下载失败");
            }

            @Override
            public void onResponse(File file, int id) {
                dialog.dismiss();
                // Asks the system to open the downloaded file as a package archive. NEW_TASK lets
                // the start work when the context is not an activity.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (listener != null) {
                    listener.onConfirm(progressBar);
                }
            }
        });
    }

    /** 首页大爆炸广告：点击按广告跳转，同一张图片只展示一次 */
    public static void showAirStoreAdDialog(final Context context, Bitmap bitmap, final AdInfoUnit adInfoUnit) {
        // Translucent, title-less full-screen dialog that holds only the image.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UIHelper.setAdJumpType(context, adInfoUnit);
            }
        });
        dialog.setContentView(imageView);
        // A touch outside closes the dialog without following the ad; tapping the image closes it
        // and then follows the ad.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Stores the shown image's source in preferences in the background, under the key
        // "main.maskbigbang".
        TasksUtils.saveDataToSpAsyn("main.maskbigbang", adInfoUnit.getImgSrc());
    }
}
