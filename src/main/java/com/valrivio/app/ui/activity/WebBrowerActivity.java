/*
 * Shows a web page in a BrowserLayout created in code, loading either a URL or raw page data
 * passed by intent extras. When a URL is given, " dushiapp" is appended to the user agent and a
 * JsInterface is exposed to scripts. On resume, if the user is logged in, the interface's recorded
 * target URL is reloaded. The back key steps through web history before closing the page. An
 * optional share menu uses UmengShare; activity results go to UMShareAPI, which is released in
 * onDestroy along with the browser view.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.log.KLog;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.BrowserLayout;
import com.valrivio.app.R;
import com.valrivio.app.app.AppContext;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.listener.JsInterface;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.umengshare.UmengShare;
import com.umeng.socialize.UMShareAPI;

public class WebBrowerActivity extends BaseActivity {

    /**
     * Intent extra keys through which callers pass the URL, raw page data, title, image and
     * whether the share menu appears.
     */
    public static final String WEB_URL = "WebUrl";
    public static final String WEB_DATA = "WebData";
    public static final String WEB_TITLE = "WebTitle";
    public static final String WEB_IMAGE = "WebImage";
    public static final String WEB_SHOW_SHARE = "isShowShare";

    public BrowserLayout mBrowserLayout; // 浏览器
    @ViewInject(R.id.llBrowserLayout)
    private LinearLayout llBrowserLayout;
    private String mWebUrl; // 网址
    private String mWebData; // 网页数据
    private String mWebTitle; // 标题
    private String mWebImage; // 图片
    private JsInterface jsInterface;// js交互
    private boolean isShowShare;
    private UmengShare umengShare;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web_browser;
    }

    @Override
    protected void initViewsAndEvents() {
        mWebUrl = getIntent().getStringExtra(WEB_URL);
        mWebData = getIntent().getStringExtra(WEB_DATA);
        mWebTitle = getIntent().getStringExtra(WEB_TITLE);
        mWebImage = getIntent().getStringExtra(WEB_IMAGE);
        isShowShare = getIntent().getBooleanExtra(WEB_SHOW_SHARE, false);

        KLog.e("mWebTitle = " + mWebTitle + "   mWebUrl = " + mWebUrl);

        // Built with the application context and added to llBrowserLayout in code. onDestroy must
        // therefore remove it from the container and destroy it.
        mBrowserLayout = new BrowserLayout(AppContext.getAppContext());
        llBrowserLayout.addView(mBrowserLayout);
        // A URL takes precedence, and mWebData is loaded only when no URL is given. If both are
        // empty the browser stays blank.
        if (!StringUtils.isEmpty(mWebUrl)) {
            String userAgentString = mBrowserLayout.getWebView().getSettings().getUserAgentString();
            KLog.e("userAgent = " + userAgentString + " dushiapp");
            // 添加自定义的User—Agent
            mBrowserLayout.setUserAgent(userAgentString + " dushiapp");
            // js交互
            jsInterface = new JsInterface(this, mWebUrl, mBrowserLayout);
            // Scripts reach the interface under the name "jsdushiapp". It exists only for URL
            // pages, so jsInterface stays null for raw data and onResume then skips the reload.
            mBrowserLayout.addJavascriptInterface(jsInterface, "jsdushiapp");
            mBrowserLayout.loadUrl(mWebUrl);
        } else {
            if (!StringUtils.isEmpty(mWebData)) {
                mBrowserLayout.loadData(mWebData);
            }
        }
        // 拨打电话
        mBrowserLayout.setCallPhone(new BrowserLayout.CallPhone() {
            @Override
            public void call(String phone) {
                try {
                    // The phone string is parsed as a URI for ACTION_VIEW, so it needs its own
                    // scheme such as "tel:". Any failure to start an activity is caught and only
                    // logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(phone));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    // 已登录且有目标页面时，重新加载目标页面
    @Override
    protected void onResume() {

        // Reloads only when the user is logged in and the JS interface has recorded a target URL.
        // Posting to the view defers the load until after this resume has run.
        if (UserInfo.getInstance().isLogin() && jsInterface != null && jsInterface.getTargetUrl() != null) {
            mBrowserLayout.post(new Runnable() {
                @Override
                public void run() {
                    mBrowserLayout.loadUrl(jsInterface.getTargetUrl());
                }
            });
        }

        super.onResume();
    }


    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return mWebTitle;
    }

    @Override
    protected int getMenu() {
        // The share icon is shown only when the caller asked for it; otherwise 0 is returned.
        return isShowShare ? R.drawable.personal_store_nav_share : 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                if (isShowShare) {
                    // The share helper is created on the first tap and reused for later taps.
                    if (umengShare == null) {
                        umengShare = new UmengShare(WebBrowerActivity.this);
                    }
                    // Shares the title, a fixed label and the URL. For pages loaded from raw data,
                    // mWebUrl is null.
                    umengShare.shareContent(mWebTitle, "示例商城", mWebUrl);
                }
            }
        };
    }

    /**
     * 返回事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag;
        // Only the first down press of back is handled here; up events and key repeats go to the
        // default dispatch.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getRepeatCount() == 0)) {
            if (mBrowserLayout.canGoBack()) {
                mBrowserLayout.goBack();
            } else {
                finish();
            }
            // Returning true consumes the press, so the default back handling never runs as well.
            flag = true;
        } else {
            flag = super.dispatchKeyEvent(event);
        }

        return flag;
    }

    @Override
    protected void onDestroy() {
        // 销毁umeng Share
        UMShareAPI.get(this).release();
        if (mBrowserLayout != null) {
            // The view is detached before destroy and then nulled, so a repeat destroy skips this
            // block.
            llBrowserLayout.removeView(mBrowserLayout);
            mBrowserLayout.destroy();
            mBrowserLayout = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to UMShareAPI after the base class handles them, so the share flow
        // receives its callback.
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果交给友盟分享处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
