/*
 * Application subclass that keeps the application Context in a static field and starts the app's
 * third-party services. Share platform keys are set in an instance initializer, which runs during
 * construction. MultiDex is installed in attachBaseContext, which runs before onCreate. onCreate
 * first stores appContext, because every later step reads it. It then runs logging,
 * loading-layout, Ntalker, offline-push and statistics setup on the calling thread. The work
 * passed to Tasks.postAsync is meant to run in the background: the g call, then crash reporting,
 * then Umeng push and share setup.
 */
package com.valrivio.app.app;

import android.app.Application;
import android.content.Context;

import cn.xiaoneng.uiapi.Ntalker;

import com.a.a.g;
import com.benz.common.log.KLog;
import com.benz.common.tasks.Tasks;
import com.benz.common.utils.CrashHandler;
import com.benz.common.views.emptylayout.LoadingAndRetryManager;
import com.valrivio.app.R;
import com.valrivio.app.logic.timchat.utils.Foreground;
import com.valrivio.app.logic.umeng.UmengNotificationClickHandlerCustom;
import com.valrivio.app.logic.umeng.UmengService;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;

/**
 * 程序入口
 */

public class AppContext extends Application {

    /**
     * Context
     */
    private static Context appContext;

    /**
     * Returns null until onCreate has assigned the field. It is static so that code without a
     * Context can reach the application one.
     */
    public static Context getAppContext() {
        return appContext;
    }


    /**
     * 分享平台配置
     */
    {
        // Runs when the Application object is constructed, before onCreate, so these keys are
        // registered before UMShareAPI.get in initPush.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before every init call below and before the posted task, since they all pass
        // appContext on to the SDKs.
        appContext = getApplicationContext();
        KLog.init(false);
        initLoadingLayout();
        initNtalker();
        initOfflinePush();
        initStatistics(false);

        //异步初始化操作
        Tasks.postAsync(new Runnable() {
            @Override
            public void run() {
                // Within the task the steps run in order, so the crash handler is installed before
                // push registration starts. Crashes in the synchronous steps above happen before
                // it exists.
                g.a(appContext).g();
                initCrashReport();
                initPush();
            }
        });

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installed here, ahead of onCreate, so classes in secondary dex files can be loaded once
        // SDK initialization starts.
        android.support.multidex.MultiDex.install(this);
    }


    private void initLoadingLayout() {
        // Sets a static default, so every LoadingAndRetryManager created afterwards uses the
        // show_error layout for its retry view.
        LoadingAndRetryManager.BASE_RETRY_LAYOUT_ID = R.layout.show_error;//默认的
    }


    //友盟推送
    private void initPush() {
        QueuedWork.isUseThreadPool = false;
        //初始化分享
        UMShareAPI.get(this);

        PushAgent mPushAgent = PushAgent.getInstance(appContext);
        //关闭友盟推送的debug模式
        mPushAgent.setDebugMode(false);
        //设置通知声音
        mPushAgent.setNotificationPlaySound(1);
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandlerCustom());

        //注册device_token到友盟服务器
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                KLog.e("device token: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                KLog.e("register failed: " + s + " " + s1);
            }
        });

        // Registers UmengService to receive incoming push messages.
        mPushAgent.setPushIntentServiceClass(UmengService.class);
    }

    //bugly日志收集
    private void initCrashReport() {
        CrashHandler handler = CrashHandler.getInstance();
        handler.init(appContext);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    //初始化小能sdk
    private void initNtalker() {
        int code = Ntalker.getInstance().initSDK(appContext, AppConfig.siteId, AppConfig.appKey);
        // A return code of 0 means success. Any other code is only logged, and startup goes on
        // without retrying.
        if (code == 0) {
            KLog.i("小能初始化SDK成功");
        } else {
            KLog.e("小能初始化SDK失败，错误码:" + code);
        }
        // Debug mode is turned off whether initialization succeeded or not.
        Ntalker.getInstance().enableDebug(false);
    }


    //用腾讯的离线推送
    private void initOfflinePush() {
        Foreground.init(this);
        // Application 的 onCreate 方法在所有进程中都会调用，这里只在主进程中设置离线推送监听
        if (MsfSdkUtils.isMainProcess(this)) {
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    // Only notifications whose group option is ReceiveAndNotify are shown and
                    // logged. Every other option drops the notification without a trace.
                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                        //消息被设置为需要提醒
                        notification.doNotify(getApplicationContext(), R.drawable.ic_launcher);

                        KLog.e("离线消息：" + notification.getContent());
                    }
                }
            });
        }
    }

    //初始化腾讯的统计
    protected void initStatistics(boolean isDebug) {
        StatService.setContext(this);
        StatService.registerActivityLifecycleCallbacks(this);
        StatConfig.setAppKey(this, isDebug ? "YOUR_MTA_DEBUG_APP_KEY" : "YOUR_MTA_APP_KEY");
        StatConfig.setDebugEnable(isDebug);
        StatConfig.setAutoExceptionCaught(isDebug);
        StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
        StatConfig.setSendPeriodMinutes(5);

    }
}
