/*
 * Sets up process-wide services when the app process starts and makes the application Context
 * available through a static getter. onCreate stores the context first, then on the main thread
 * configures logging, preferences, leak detection, the retry layout id and the chat SDK. It hands
 * crash reporting and push and analytics setup to a background task. attachBaseContext installs
 * MultiDex before onCreate runs, and getInstance() returns null until onCreate has stored the
 * context.
 */
package com.valrivio.app.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.xiaoneng.uiapi.Ntalker;

import com.benz.common.tasks.BackgroundWork;
import com.benz.common.tasks.Tasks;
import com.benz.common.utils.CrashHandler;
import com.benz.common.utils.LogUtils;
import com.benz.common.utils.SharedPreferencesUtils;
import com.benz.common.views.emptylayout.LoadingAndRetryManager;
import com.valrivio.app.R;
import com.valrivio.app.entity.Constants;
import com.valrivio.app.logic.umeng.UmengNotificationClickHandlerCustom;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 上下文管理
 */
public class AppContext extends Application {

    /**
     * Set once in onCreate and read by every init method here, including the ones run by the
     * background task.
     */
    private static Context context;

    public static Context getInstance() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be stored before the init calls, because initXiaoNeng, initCrash and initUmeng all
        // pass this static context.
        context = getApplicationContext();

        // 初始化日志
        LogUtils.init(false);
        // 初始化SharedPreferencesUtils
        SharedPreferencesUtils.config(this);

        LeakCanary.install(this);

        //初始化EmptyLayout
        initEmptyLayout();

        //初始化小能
        initXiaoNeng();

        // initCrash and initUmeng run off the main thread, so their timing relative to later
        // main-thread work is not fixed. The task returns null and no callback is passed, so no
        // result is used.
        Tasks.executeInBackground(context, new BackgroundWork<Boolean>() {
            @Override
            public Boolean doInBackground() throws Exception {

                /* ------------------启动任务------------------*/
                // 初始化CrashHandler
                initCrash();
                // 初始化Umeng
                initUmeng();

                return null;
            }
        }, null);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, so the secondary dex files are loaded before onCreate uses
        // any class from them.
        MultiDex.install(this);
    }

    protected void initEmptyLayout() {
        // Static assignment, so every later reader of BASE_RETRY_LAYOUT_ID in the process sees
        // show_error.
        LoadingAndRetryManager.BASE_RETRY_LAYOUT_ID = R.layout.show_error;
    }

    protected void initUmeng() {
        MobclickAgent.setDebugMode(false);
        // 关闭Activity自带的页面统计
        MobclickAgent.openActivityDurationTrack(false);

        //Umeng 初始化
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDebugMode(false);

        mPushAgent.setPushCheck(false);

        // Taps on push notifications go to the custom handler rather than the SDK default.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandlerCustom());

        // 开启推送，注册成功后回调deviceToken
        mPushAgent.enable(new IUmengRegisterCallback() {
            @Override
            public void onRegistered(String s) {
                // The device token is only logged here and is not stored anywhere.
                LogUtils.e("PushAgent deviceToken = " + s);
            }
        });
    }

    protected void initCrash() {
        // Crash
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(context);

        // Bugly
        if (!"2.3.1".contains("debug")) {
            //初始化Bugly
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }

    }

    protected void initXiaoNeng() {
        // The branch below treats 0 as success and any other value as an error code. Startup
        // continues in both cases.
        int ntalkerInitCode = Ntalker.getInstance().initSDK(context, Constants.siteid, Constants.sdkkey);
        //初始化状态判定
        if (ntalkerInitCode == 0) {
            LogUtils.i("小能初始化SDK成功");
        } else {
            LogUtils.e("小能初始化SDK失败，错误码:" + ntalkerInitCode);
        }

        //关闭调试模式
        Ntalker.getInstance().enableDebug(false);
    }

}
