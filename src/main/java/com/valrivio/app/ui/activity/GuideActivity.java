/*
 * Shows the first-run guide and, on its start button, records the current version name under
 * "SharedKeyVerName", opens MainActivity and closes itself.
 */
package com.valrivio.app.ui.activity;

import android.view.View;

import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.SystemUtils;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.utils.TasksUtils;

/**
 * 新手引导：首次启动时由SplashActivity打开，保存版本名称后进入主页，以后不再显示
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected boolean canBack() {
        return false;
    }

    @Override
    protected String getTitleName() {
        return null;
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    @OnClick(R.id.btStart)
    public void onClick(View view) {
        // SplashActivity shows this screen while "SharedKeyVerName" is empty.
        TasksUtils.saveDataToSp("SharedKeyVerName", SystemUtils.getVerName(this));
        startActivity(MainActivity.class);
        // Finishing removes the guide from the back stack, so back from the main screen does not
        // return here.
        finish();
    }
}
