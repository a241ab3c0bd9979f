/*
 * Abstract base for the app's screens. onCreate restores the saved UserInfo and TransferRefresh
 * singletons and registers the activity with ActivityManager. It then inflates getLayoutId(),
 * injects views, runs initViewsAndEvents and wires the title bar from the abstract title and menu
 * hooks. The lifecycle callbacks report page analytics, and onDestroy unregisters the activity,
 * cancels requests and clears Glide's memory cache. The class also owns a lazily created
 * WaitDialog that BaseFragment reaches through its host activity.
 */
package com.valrivio.app.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benz.common.ActivityManager;
import com.benz.common.InjectUtils;
import com.benz.common.utils.HandlerUtils;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ViewUtils;
import com.benz.common.views.swipeback.app.SwipeBackActivity;
import com.bumptech.glide.Glide;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.OkHttpRequestor;
import com.valrivio.app.views.WaitDialog;
import com.valrivio.app.ui.views.systembar.StatusBarManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends SwipeBackActivity {
    /**
     * The same object as this, assigned in onCreate.
     */
    public Activity mContext;

    /**
     * These title bar views are set only in setTitleBar, which runs only when the layout contains
     * R.id.titlebar; otherwise they stay null.
     */
    protected RelativeLayout btBack;
    public TextView tvTitle;

    public RelativeLayout btMenu;
    private ImageView ivMenu;
    protected TextView tvMenu;
    /**
     * true wires btBack to setOnClickBack, and false hides btBack.
     */
    protected abstract boolean canBack();

    /**
     * A return of 0 skips setContentView, injection, initViewsAndEvents and title bar setup.
     */
    protected abstract int getLayoutId();

    protected abstract void initViewsAndEvents();

    /**
     * A drawable resource id, with 0 meaning no icon.
     */
    protected abstract int getMenu();

    protected String getMenuText() {
        return null;
    }

    protected abstract OnMenuClickListener getMenuClick();

    /**
     * Also used as the page name for the analytics calls in onResume and onPause.
     */
    protected abstract String getTitleName();

    /**
     * Created lazily by showWaitDialog and shared with fragments through BaseFragment.
     */
    protected WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;

        // 恢复状态
        restoreInstanceState(savedInstanceState);

        ActivityManager.getAppManager().addActivity(this);

        //异步调用启动接口
        HandlerUtils.postAsync(new Runnable() {
            @Override
            public void run() {
                // Posted through HandlerUtils.postAsync so onCreate does not wait for the push
                // start-up report.
                PushAgent.getInstance(BaseActivity.this).onAppStart();
            }
        });

        if (getLayoutId() != 0) {
            View view = ViewUtils.inflateView(this, getLayoutId());
            setContentView(view);

            //注入视图
            InjectUtils.inject(this, view);
            // Runs before setTitleBar, so btBack, tvTitle and btMenu are still null inside a
            // subclass's initViewsAndEvents.
            initViewsAndEvents();

            // 设置标题栏
            View titleBar = view.findViewById(R.id.titlebar);
            if (titleBar != null) {
                setTitleBar(titleBar);
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both singletons are written on every state save so that onCreate or
        // onRestoreInstanceState can put them back after the activity is recreated.
        outState.putSerializable("UserInfo", UserInfo.getInstance());
        outState.putSerializable("TransferRefresh", TransferRefresh.getInstance());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Also called from onCreate; with a bundle present, the singletons are set again from the
        // same saved values.
        restoreInstanceState(savedInstanceState);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            UserInfo.setInstance((UserInfo) savedInstanceState.getSerializable("UserInfo"));
            TransferRefresh.setInstance((TransferRefresh) savedInstanceState.getSerializable("TransferRefresh"));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the content view already exists when the status bar is styled.
        StatusBarManager.initStatusBar(this);
    }

    private void setTitleBar(View titleBar) {
        btBack = (RelativeLayout) titleBar.findViewById(R.id.btBack);
        if (btBack != null) {
            if (canBack()) {
                btBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setOnClickBack();
                    }
                });
            } else {
                btBack.setVisibility(View.GONE);
            }
        }

        if (!StringUtils.isEmpty(getTitleName())) {
            // tvTitle is looked up only when the title is non-empty, so it stays null for screens
            // without a title.
            tvTitle = (TextView) titleBar.findViewById(R.id.tvTitle);
            tvTitle.setText(getTitleName());
        }

        if (getMenu() != 0 || !StringUtils.isEmpty(getMenuText())) {
            // getMenu() is a drawable id (0 = none) and wins over the text of getMenuText().
            if (getMenu() != 0) {
                ivMenu = (ImageView) titleBar.findViewById(R.id.ivMenu);
                ivMenu.setBackgroundResource(getMenu());
            } else {
                tvMenu = (TextView) titleBar.findViewById(R.id.tvMenu);
                tvMenu.setText(getMenuText());
            }

            // The menu button is shown only for an icon or a non-empty text. getMenuClick() is
            // read at click time, so it must not be null then.
            btMenu = (RelativeLayout) titleBar.findViewById(R.id.btMenu);
            btMenu.setVisibility(View.VISIBLE);
            btMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMenuClick().onMenuClick(v);
                }
            });
        }
    }

    /**
     * Default back action; subclasses override it to change what btBack does.
     */
    protected void setOnClickBack() {
        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //集成页面统计的代码
        HandlerUtils.postAsync(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onResume(BaseActivity.this);
                MobclickAgent.onPageStart(getTitleName());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        //集成页面统计的代码
        HandlerUtils.postAsync(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onPause(BaseActivity.this);
                MobclickAgent.onPageEnd(getTitleName());
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The activity is removed from ActivityManager before the cleanup below.
        ActivityManager.getAppManager().finishActivity(this);

        // 取消接口请求
        OkHttpRequestor.getInstance().cancelRequest();

        Glide.get(this).clearMemory();

        // dismissWaitDialog skips a finishing screen, so a dialog still shown is closed here.
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();

        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        // Every call resets the Resources to a default Configuration, so system font scale and
        // similar user settings are not applied to this activity's resources.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public void startActivity(Class<?> cls) {
        Intent it = new Intent(this, cls);
        startActivity(it);
    }

    /**
     * 显示等待框
     */
    public void showWaitDialog() {
        // No dialog is created for a finishing activity, and in that case show is skipped below.
        if (waitDialog == null && !isFinishing()) {
            waitDialog = new WaitDialog(this);
        }
        if (waitDialog != null) {
            waitDialog.show();
        }
    }

    /**
     * 隐藏等待框
     */
    public void dismissWaitDialog() {
        // Posted to run later, so a dismiss called right after showWaitDialog still runs after the
        // dialog has been shown.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null && waitDialog.isShowing() && !isFinishing()) {
                    waitDialog.dismiss();
                }
            }
        });
    }

    /**
     * 是否有等待框显示
     */
    public boolean isShowingWaitDialog() {
        return waitDialog != null && waitDialog.isShowing();
    }

    /**
     * 设置等待框的取消监听器
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Has no effect before the first showWaitDialog, because the dialog does not exist yet.
        if (waitDialog != null) {
            waitDialog.setOnDismissListener(onDismissListener);
        }
    }
}
