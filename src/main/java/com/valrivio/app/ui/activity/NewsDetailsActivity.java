/*
 * Displays an article's page in an embedded browser and lets the user share it from the title bar
 * menu. The article arrives serialized under "ArticleVo" and is read once in initViewsAndEvents.
 * The title, the menu action and the share call all read that field afterwards. The back key walks
 * the browser history before leaving, and the share API is passed activity results and released on
 * destroy.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.views.BrowserLayout;
import com.umeng.socialize.UMShareAPI;
import com.valrivio.app.R;
import com.valrivio.app.app.AppContext;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.message.vo.ArticleVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.ui.views.umengshare.UmengShare;

/**
 * An article of the discovery tab, a chat card or a push: its clickUrl under its title, shared
 * as shareUrl with the snippet and the cover image.
 */
public class NewsDetailsActivity extends BaseActivity {

    @ViewInject(R.id.llBrowserLayout)
    private LinearLayout llBrowserLayout;
    private BrowserLayout mBrowserLayout;
    private ArticleVo articleVo;
    private UmengShare umengShare;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void initViewsAndEvents() {
        articleVo = (ArticleVo) getIntent().getSerializableExtra("ArticleVo");
        // The browser is built on the application context and added into the placeholder layout,
        // so onDestroy removes it from that layout before destroying it.
        mBrowserLayout = new BrowserLayout(AppContext.getAppContext());
        llBrowserLayout.addView(mBrowserLayout);
        mBrowserLayout.loadUrl(articleVo.getClickUrl());
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return articleVo.getTitle();
    }

    @Override
    protected int getMenu() {
        return R.drawable.personal_store_nav_share;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Created on the first share tap and reused for every later one.
                if (umengShare == null) {
                    umengShare = new UmengShare(NewsDetailsActivity.this);
                }
                umengShare.shareContent(articleVo.getSnippet(), articleVo.getTitle(), articleVo.getCoverImgUrl(), articleVo.getShareUrl());
            }
        };
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of the back key is taken, and only while the page has history,
        // so holding the key does not step back repeatedly. With no history, the normal back
        // handling closes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0 && mBrowserLayout.canGoBack()) {
            mBrowserLayout.goBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        UMShareAPI.get(this).release();
        llBrowserLayout.removeView(mBrowserLayout);
        mBrowserLayout.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK, which needs them to finish a share started in
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
