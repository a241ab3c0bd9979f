/*
 * Shows a page whose URL comes from the backend. On create it posts an empty GetPageUrl request
 * and loads the returned pageUrl into the embedded browser layout. A missing or empty URL leaves
 * the browser blank and shows no message. A failed request shows its error as a toast. Both
 * outcomes close the wait dialog opened before the request.
 */
package com.valrivio.app.ui.activity;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.BrowserLayout;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.message.client.misc.GetPageUrlRequest;
import com.valrivio.app.entity.message.client.misc.GetPageUrlResponse;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.OkHttpRequestor;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.utils.Utils;

/**
 * 我的奖品：显示后台给出的app应用外页面（GetPageUrl）
 */
public class PrizeActivity extends BaseActivity {

    @ViewInject(R.id.common_web_browser_layout)
    public BrowserLayout mBrowserLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prize;
    }

    @Override
    protected void initViewsAndEvents() {
        // The request runs once per creation of the screen; there is no retry or refresh path.
        showWaitDialog();
        OkHttpRequestor.getInstance().post(MessageType.GetPageUrl, new GetPageUrlRequest(), new ResultCallback<GetPageUrlResponse>() {
            @Override
            public void onSuccess(GetPageUrlResponse response) {
                dismissWaitDialog();
                // The URL is checked before loading, so an empty pageUrl is never passed to
                // loadUrl.
                if (!StringUtils.isEmpty(response.getPageUrl())) {
                    mBrowserLayout.loadUrl(response.getPageUrl());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissWaitDialog();
                Utils.showToast(errorMessage);
            }
        });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "我的奖品";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }
}
