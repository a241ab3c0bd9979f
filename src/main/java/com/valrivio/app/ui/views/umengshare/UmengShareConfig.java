/*
 * Holds one set of share content and turns it into an Umeng ShareAction for a single platform.
 * shareContent fills a blank title, text, image or target URL with fixed defaults and wraps the
 * images in UMImage. startShare then picks a builder by platform, which posts either the local
 * image alone or a web link card with a title, a description and an optional thumbnail. Every
 * action reports to the listener given at construction. clearCache empties the stored fields and
 * releases UMShareAPI for the activity.
 */
package com.valrivio.app.ui.views.umengshare;

import android.app.Activity;

import com.benz.common.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class UmengShareConfig {
    /**
     * Package-visible state that shareContent writes and startShare reads. These fields are null
     * until shareContent runs.
     */
    String     mTitle;
    String     mContent;
    UMImage    mImageUrl;
    UMImage    mLocalImage;
    String     mTargetUrl;


    private Activity                      mActivity;
    private UMShareListener               shareListener;

    public UmengShareConfig(Activity context, UMShareListener shareListener) {
        this.mActivity = context;
        this.shareListener = shareListener;
    }

    public void startShare(SHARE_MEDIA platform) {

        // WeChat, Moments and Weibo can send the local image, while QQ and QZone never receive it.
        // SMS sends plain text and email sends a link card without a thumbnail. Other platforms do
        // nothing.
        switch (platform) {
            case WEIXIN:
                addWXPlatform(mContent, mTitle, mImageUrl, mLocalImage, mTargetUrl);
                break;
            case WEIXIN_CIRCLE:
                addWXCirclePlatform(mContent, mTitle, mImageUrl, mLocalImage, mTargetUrl);
                break;
            case QQ:
                addQQPlatform(mContent, mTitle, mImageUrl, mTargetUrl);
                break;
            case QZONE:
                addQZonePlatform(mContent, mTitle, mImageUrl, mTargetUrl);
                break;
            case SINA:
                addSinaPlatform(mContent, mTitle, mImageUrl, mLocalImage, mTargetUrl);
                break;
            case SMS:
                // Joins the three fields with single spaces. A null field, as after clearCache,
                // becomes the text null.
                addSMS(mTitle + " " + mContent + " " + mTargetUrl);
                break;
            case EMAIL:
                addEmail(mContent, mTitle, mTargetUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Shortcut for a local image: there is no image URL and no target URL, so the target falls
     * back to the default URL.
     */
    public void shareContent(String title, String content, File image) {
        shareContent(title, content, null, image, null);
    }

    public void shareContent(String title, String content, String image, File localImage, String targetUrl) {

        if (StringUtils.isEmpty(title)) {
            title = "买好药，上康宁";
        }

        if (StringUtils.isEmpty(content)) {
            content = "康宁药房-专家版";
        }

        // The default remote image applies only when both the image URL and the local file are
        // missing. For example, a file with a null URL leaves mImageUrl null and sets only
        // mLocalImage.
        if (StringUtils.isEmpty(image)) {
            if (localImage == null) {
                image = "http://api.shop.example/images/share_default.png";
            }
        }
        if (StringUtils.isEmpty(targetUrl)) {
            targetUrl = "http://m.shop.example";
        }
        this.mContent = title;
        this.mTitle = content;
        // These UMImage wrappers are built once here and reused by every later startShare until
        // the next shareContent or clearCache.
        mImageUrl = image == null ? null : new UMImage(mActivity, image);
        mLocalImage = localImage == null ? null : new UMImage(mActivity, localImage);
        mTargetUrl = targetUrl;
    }

    private void addSinaPlatform(String content, String title, UMImage mImageUrl, UMImage mLocalImage, String mTargetUrl) {
        // When a local image is present it is shared on its own, and the title, text and link are
        // not sent.
        if (mLocalImage != null) {
            new ShareAction(mActivity).withMedia(mLocalImage).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        } else {
            UMWeb web = new UMWeb(mTargetUrl);
            web.setTitle(title);//标题
            if (mImageUrl != null) {
                web.setThumb(mImageUrl);
            }
            web.setDescription(content);//描述
            // Unlike the WeChat builders, Weibo also sends the title argument as plain text next
            // to the link card.
            ShareAction shareAction = new ShareAction(mActivity).withText(title).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener);
            shareAction.share();
        }

    }

    /**
     * 添加微信平台分享
     */
    private void addWXPlatform(String content, String title, UMImage mImageUrl, UMImage mLocalImage, String mTargetUrl) {

        if (mLocalImage != null) {
            new ShareAction(mActivity).withMedia(mLocalImage).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        } else {
            UMWeb web = new UMWeb(mTargetUrl);
            web.setTitle(title);//标题
            if (mImageUrl != null) {
                web.setThumb(mImageUrl);
            }
            web.setDescription(content);//描述
            ShareAction shareAction = new ShareAction(mActivity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener);
            shareAction.share();
        }
    }

    private void addWXCirclePlatform(String content, String title, UMImage mImageUrl, UMImage mLocalImage, String mTargetUrl) {

        if (mLocalImage != null) {
            new ShareAction(mActivity).withMedia(mLocalImage).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else {
            UMWeb web = new UMWeb(mTargetUrl);
            web.setTitle(title);//标题
            if (mImageUrl != null) {
                web.setThumb(mImageUrl);
            }
            web.setDescription(content);//描述
            ShareAction shareAction = new ShareAction(mActivity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener);
            shareAction.share();
        }

    }

    /**
     * 添加QQ
     */
    private void addQQPlatform(String content, String title, UMImage mImageUrl, String mTargetUrl) {
        // QQ always gets a link card, because no local image is passed to this builder.
        UMWeb web = new UMWeb(mTargetUrl);
        web.setTitle(title);//标题
        if (mImageUrl != null) {
            web.setThumb(mImageUrl);
        }
        web.setDescription(content);//描述

            ShareAction shareAction = new ShareAction(mActivity).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener);
        shareAction.share();

    }

    /**
     * 添加QQ空间
     */


    private void addQZonePlatform(String content, String title, UMImage mImageUrl, String mTargetUrl) {
        UMWeb web = new UMWeb(mTargetUrl);
        web.setTitle(title);//标题
        if (mImageUrl != null) {
            web.setThumb(mImageUrl);
        }
        web.setDescription(content);//描述
        new ShareAction(mActivity).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
    }


    /**
     * 短信分享
     */
    private void addSMS(String text) {
        new ShareAction(mActivity).withText(text).setPlatform(SHARE_MEDIA.SMS).setCallback(shareListener).share();
    }

    /**
     * Email分享
     */
    private void addEmail(String content, String title, String mTargetUrl) {

        // Email gets no thumbnail, even when an image URL is stored.
        UMWeb web = new UMWeb(mTargetUrl);
        web.setTitle(title);//标题
        web.setDescription(content);//描述
        new ShareAction(mActivity).withMedia(web).setPlatform(SHARE_MEDIA.EMAIL).setCallback(shareListener).share();
    }

    public void clearCache() {
        mContent = null;
        mImageUrl = null;
        mTitle = null;
        mLocalImage = null;
        mTitle = null;

        // After the stored content is cleared, this releases the share API held for this activity.
        UMShareAPI.get(mActivity).release();
    }


}
