/*
 * Bridge object exposed to a WebView page. When the page calls login, it records which URL should
 * open after sign-in and starts LoginActivity. Code that later reloads the page reads that URL
 * back through getTargetUrl.
 */
package com.valrivio.app.listener;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.benz.common.views.BrowserLayout;
import com.valrivio.app.ui.activity.LoginActivity;

/**
 * 网页js交互（jsdushiapp）：页面要求登录时记下目标页面，登录后由WebBrowerActivity重新加载
 */
public class JsInterface {

    private Activity mActivity;
    private String mWebUrl;
    private String targetUrl;

    /**
     * mWebUrl is the fallback target when the page passes no URL.
     */
    public JsInterface(Activity activity, String webUrl, BrowserLayout browserLayout) {
        mActivity = activity;
        mWebUrl = webUrl;
    }

    /** 页面调用：去登录，登录后打开targetUrl（为空时重新打开当前页面） */
    @JavascriptInterface
    public void login(String url) {
        // A null or empty url falls back to the page's own URL. For example, login("") stores
        // mWebUrl, while login("x") stores "x". Each call overwrites the previous target.
        targetUrl = url == null || url.length() == 0 ? mWebUrl : url;
        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
    }

    /**
     * Null until the page has called login at least once.
     */
    public String getTargetUrl() {
        return targetUrl;
    }
}
