/*
 * Shows a web page inside a BrowserLayout, taking the address and title from the launching
 * intent's "WebUrl" and "WebTitle" extras. Back navigation is turned off, so the menu text item,
 * whose click calls finish(), is the way out of this screen.
 */
package com.valrivio.app.ui.activity;

import android.view.View;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.BrowserLayout;
import com.valrivio.app.R;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.base.BaseActivity;

/**
 * 系统通知页面
 */
public class SystemNoticeActivity extends BaseActivity{

    @ViewInject(R.id.common_web_browser_layout)
    public BrowserLayout mBrowserLayout;

    private String mWebUrl;
    private String mWebTitle;



    @Override
    protected boolean canBack() {
        return false;
    }

    @Override
    protected String getTitleName() {
        // Null until initViewsAndEvents has read the "WebTitle" extra.
        return mWebTitle;
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected String getMenuText() {
        return "关闭";
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener(){
              @Override
              public void onMenuClick(View view) {
                  finish();
             }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notice;
    }

    @Override
    protected void initViewsAndEvents() {
        mWebUrl = getIntent().getStringExtra("WebUrl");
        mWebTitle = getIntent().getStringExtra("WebTitle");
        // A missing or empty "WebUrl" leaves the browser unloaded instead of handing it an empty
        // address.
        if (!StringUtils.isEmpty(mWebUrl))
            mBrowserLayout.loadUrl(mWebUrl);

    }

}
