/*
 * Shows a bottom dialog of share buttons and sends the chosen share through UmengShareConfig.
 * shareContent stores the content in the config, keeps the target URL for the copy button and
 * opens the dialog. A button click then starts a share on one platform or copies the link. Every
 * share callback closes the dialog, and clearCache empties the config and releases the share API.
 */
package com.valrivio.app.ui.views.umengshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benz.common.utils.ScreenUtils;
import com.benz.common.utils.SystemUtils;
import com.valrivio.app.R;
import com.valrivio.app.utils.QrCodeUtils;
import com.valrivio.app.utils.Utils;
import com.google.zxing.WriterException;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UmengShare implements View.OnClickListener {
    private UmengShareConfig umShareConfig;

    private Activity mContext;
    private AlertDialog dlg;

    private RelativeLayout rlQrCode;
    private TextView tvQrCodeString;
    private ImageView ivQrCode;

    public UmengShare(Activity context) {
        this.mContext = context;
        // shareListener is set by a field initializer, and those run before the constructor body,
        // so the config gets a non-null listener even though the field is declared further down.
        umShareConfig = new UmengShareConfig(context, shareListener);
        dlg = new AlertDialog.Builder(context).create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
    }

    /**
     * Call this only after shareContent, because the three QR views are looked up when showDialog
     * sets the layout and are null before that. The code is drawn at 98 dp converted to pixels. An
     * encoding failure is only logged, and the previous image stays.
     */
    public void showQrCode(String qrCodeContent, String qrCodeText) {
        rlQrCode.setVisibility(View.VISIBLE);
        tvQrCodeString.setText(qrCodeText);
        try {
            Bitmap mBitmap = QrCodeUtils.createQrcode(qrCodeContent, ScreenUtils.dip2pix(mContext, 98), 0);
            ivQrCode.setImageBitmap(mBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call sets the layout again and rebinds the QR fields to the new views, replacing
     * references from an earlier showing.
     */
    private void showDialog() {
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.umeng_share_custom_board);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams wl = dlg.getWindow().getAttributes();
        // The dialog spans the full screen width and dims what is behind it to 40%.
        // FLAG_DIM_BEHIND makes that dimAmount take effect.
        wl.width = ScreenUtils.getScreenWidth(mContext);
        // 背景昏暗度
        wl.dimAmount = 0.4f;
        window.setAttributes(wl);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (dlg != null) {
            dlg.findViewById(R.id.btCancel).setOnClickListener(this);
            dlg.findViewById(R.id.btWechat).setOnClickListener(this);
            dlg.findViewById(R.id.btCircle).setOnClickListener(this);
            dlg.findViewById(R.id.btQQ).setOnClickListener(this);
            dlg.findViewById(R.id.btQQZone).setOnClickListener(this);
            dlg.findViewById(R.id.btWeibo).setOnClickListener(this);
            dlg.findViewById(R.id.btMessage).setOnClickListener(this);
            dlg.findViewById(R.id.btEmail).setOnClickListener(this);
            dlg.findViewById(R.id.btCopy).setOnClickListener(this);
            rlQrCode = (RelativeLayout) dlg.findViewById(R.id.rlQrCode);
            ivQrCode = (ImageView) dlg.findViewById(R.id.ivQrCode);
            tvQrCodeString = (TextView) dlg.findViewById(R.id.tvQrCodeString);
        }
    }

    /**
     * Does nothing when the dialog is already closed, so the callbacks and startShare can each
     * call it without checking its state.
     */
    public void dismissDialog() {
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    public void shareContent(String title, String content, String targetUrl) {
        shareContent(title, content, null, targetUrl);
    }

    public void shareContent(String title, String content, String imageUrl, String targetUrl) {

        // Stored exactly as given, so the config's default for an empty URL does not reach the
        // copy button.
        mTargetUrl = targetUrl;
        // No local file is passed, so the config takes its web-link branch on every platform.
        umShareConfig.shareContent(title, content, Utils.checkUrl(imageUrl), null, targetUrl);
        showDialog();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            dismissDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissDialog();
        }
    };


    /**
     * Closes the dialog right after asking the config to share. If onStart then closes it again,
     * the isShowing check makes that second call do nothing.
     */
    private void startShare(SHARE_MEDIA media) {
        umShareConfig.startShare(media);
        dismissDialog();
    }

    public void clearCache() {
        umShareConfig.clearCache();
    }

    private String mTargetUrl;


    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.btWechat:
                startShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btCancel:
                dismissDialog();
                break;
            case R.id.btQQ:
                startShare(SHARE_MEDIA.QQ);
                break;
            case R.id.btWeibo:
                startShare(SHARE_MEDIA.SINA);
                break;
            case R.id.btMessage:
                startShare(SHARE_MEDIA.SMS);
                break;
            case R.id.btCircle:
                startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.btQQZone:
                startShare(SHARE_MEDIA.QZONE);
                break;
            case R.id.btEmail:
                startShare(SHARE_MEDIA.EMAIL);
                break;
            case R.id.btCopy:
                // Copies the last target URL passed to shareContent. It may be null or empty,
                // because it was stored before any default was applied.
                Utils.showToast("链接已复制到剪切板");
                SystemUtils.copy(mContext, mTargetUrl);
                break;
            default:
                break;
        }
    }
}
