/*
 * Runs the app's main tabbed screen. Its pages sit in a pager that cannot be swiped, filled by
 * MainAdapter and driven by an AlphaTabsIndicator, and the MAIN_* constants are their indexes. On
 * start it registers for EventBus events and publishes itself through a static instance. When a
 * network is available it also fetches the system notice, schedules the home popup ad, tags crash
 * reports with the user and brings up the TIM chat session. Storage permission gates the update
 * check and the device info upload. Each resume reads one-shot flags from TransferRefresh to pick
 * a tab or open another screen, and onDestroy resets the static and shared state that the next
 * instance relies on.
 */
package com.valrivio.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import com.benz.common.ActivityManager;
import com.benz.common.diskcache.ACache;
import com.benz.common.log.KLog;
import com.benz.common.tasks.Tasks;
import com.benz.common.utils.NetworkUtils;
import com.benz.common.utils.SystemUtils;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.eventbus.EventAdInfo;
import com.valrivio.app.entity.eventbus.EventCart;
import com.valrivio.app.entity.eventbus.EventLoginTim;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoUnit;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.logic.timchat.TIMChatHelper;
import com.valrivio.app.logic.umeng.UmengNotificationClickHandlerCustom;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.adapter.MainAdapter;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.fragment.AirStoreHomeFragment;
import com.valrivio.app.ui.views.NoScrollViewPager;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.DialogUtil;
import com.valrivio.app.utils.TasksUtils;
import com.valrivio.app.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.entity.UMessage;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    private NoScrollViewPager mViewPager;
    /**
     * Public and static so the tab can be switched without holding the activity; it is nulled in
     * onDestroy, which is why onResume and its delayed task test it for null first.
     */
    public static AlphaTabsIndicator mTabsIndicator;
    /**
     * Set in initViewsAndEvents and cleared in onDestroy, so getInstance returns null before the
     * screen is set up and after it is destroyed.
     */
    private static MainActivity instance;
    //空气药房
    public static final int MAIN_ARI_STORE = 0;
    //健康分类
    public static final int MAIN_HEALTH_CATEGORY = 1;
    //发现
    public static final int MAIN_DISCOVERY = 2;
    //购物车
    public static final int MAIN_STORE_CART = 3;
    //我的
    public static final int MAIN_PERSONAL = 4;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long mExitTime;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registration is what lets onEvent(EventLoginTim) below receive TIM login requests while
        // this screen exists.
        EventBus.getDefault().register(this);
        instance = this;
        // Tabs are built before anything else so the static indicator is already set when
        // onResume's delayed task runs.
        initTab();
        //判断是否有网络连接
        if (NetworkUtils.isConnectivity(this)) {
            //获取平台提示信息
            UIHelper.getNewSystemNotice(this);

            //启动首页大爆炸
            startMainAdBang();
            // Key and value both carry a label, so for login name "abc" and user id 42 the crash
            // report gets the key "LoginNameabc" with the value "UserId42".
            CrashReport.putUserData(this, "LoginName"+UserInfo.getInstance().getLoginName(), "UserId"+UserInfo.getInstance().getUserId());
            //判断TIM是否初始化
            if(!UserInfo.getInstance().isInitTim()){TIMChatHelper.getInstance().initTim(mContext);}
            //已登录且TIM已初始化但尚未登录TIM时,登录TIM
            if (UserInfo.getInstance().isLogin() && UserInfo.getInstance().isInitTim() &&!UserInfo.getInstance().isLoginTim() ){
                // The callback logs the result and fetches the unread count whatever the Boolean
                // says.
                TIMChatHelper.getInstance().getTimLogin( new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean object) {
                        KLog.e("TIM登录 回调 = "+object);
                        TIMChatHelper.getInstance().getUnreadMsgCount();
                    }
                });
            }
        }
        // Request code 1 is matched in onRequestPermissionsResult; when the permission is already
        // held, the update check and device upload run at once instead.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            UIHelper.getCheckAppVersion(mContext);
            uploadUserDeviceInfo();
        }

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

    private void initTab() {
        // setCanScroll(false) below stops swiping, so pages change only through the tab indicator
        // bound to this pager.
        mViewPager = (NoScrollViewPager) findViewById(R.id.mViewPager);
        mViewPager.setCanScroll(false);
        MainAdapter adapter = new MainAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabsIndicator = (AlphaTabsIndicator) findViewById(R.id.alphaIndicator);
        mTabsIndicator.setViewPager(mViewPager);
        // Only the cart tab reacts to selection; the other tabs just show their page.
        mTabsIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int i) {
                // The cart refresh is posted 400 ms later on the indicator's queue.
                if (i == MAIN_STORE_CART) {
                    //将购物车刷新
                    mTabsIndicator.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The event carries refreshData set to true, so any EventCart
                            // subscriber is told to refresh each time the cart tab is chosen.
                            EventBus.getDefault().post(new EventCart().setRefreshData(true));
                        }
                    },400);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the storage request made in initViewsAndEvents; any other code is passed to
        // the base class.
        switch (requestCode) {
            case 1:
                // An empty result array, which an interrupted request yields, is treated as a
                // denial and shows the dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UIHelper.getCheckAppVersion(mContext);
                } else {
                    //说明权限申请被拒绝了
                    DialogUtil.showDialog(mContext, "当前应用缺少存储权限，某些功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。", new OnDialogClickListener() {
                        // Declining the settings prompt closes the whole app through
                        // ActivityManager rather than just this screen.
                        @Override
                        public void onCancel(View v) {
                            //取消
                            ActivityManager.getAppManager().AppExit();
                        }

                        // Sends the user to the system settings for this app, where storage can be
                        // granted by hand.
                        @Override
                        public void onConfirm(View v) {
                            //确认
                            SystemUtils.startAppSettings(mContext);
                        }
                    });
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Initialises TIM if needed and logs in when not yet logged in; unlike startup it does not
     * check the network or the app login state first.
     */
    @Subscribe
    public void onEvent(EventLoginTim object){
        if (object != null){
            //判断TIM是否初始化
            if(!UserInfo.getInstance().isInitTim()){TIMChatHelper.getInstance().initTim(mContext);}
            //判断TIM是否登录了
            if(!UserInfo.getInstance().isLoginTim()){
                // The Boolean result is ignored; the unread count is fetched after every login
                // attempt.
                TIMChatHelper.getInstance().getTimLogin(new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean object) {
                        TIMChatHelper.getInstance().getUnreadMsgCount();
                    }
                });
            }
        }
    }

    /**
     * 上传用户设备信息
     */
    private void uploadUserDeviceInfo(){
        //已登录才上传用户设备信息,设备信息变化时才上传
        if (UserInfo.getInstance().isLogin()){
            // Fingerprint with no separators, compared with the value last saved under
            // "SharedKeyDevice"; for brand "X", model "Y1", pseudo ID "abc" and version "9" it is
            // "XY1abc9".
            final String device = Utils.getDeviceBrand() + Utils.getDeviceModel() + Utils.getUniquePseudoID() + Utils.getSystemVersion();
            // If no value has been saved and null comes back, equals returns false and the upload
            // runs.
            String strSp = (String) TasksUtils.getDataFromSp( "SharedKeyDevice");
            KLog.e("getDeviceBrand = "+Utils.getDeviceBrand()+" getDeviceModel="+Utils.getDeviceModel()+" getUniquePseudoID="+Utils.getUniquePseudoID()+" getSystemVersion="+Utils.getSystemVersion()+" getVerName="+SystemUtils.getVerName(mContext));
            if(!device.equals(strSp)){
                // The request sends brand and model joined by a space plus the app version name,
                // but the version name is not part of the fingerprint, so an app update alone does
                // not trigger a new upload.
                ApiClient.getUploadUserRequipmentInfo(Utils.getDeviceBrand() + " " + Utils.getDeviceModel(), Utils.getSystemVersion(),
                        Utils.getUniquePseudoID(), SystemUtils.getVerName(mContext), new ResultCallback<ResponseMessage>() {
                            @Override
                            public void onSuccess(ResponseMessage response) {
                                // The fingerprint is stored only on success, so a failed upload is
                                // tried again on the next start.
                                TasksUtils.saveDataToSp("SharedKeyDevice",device);
                            }

                            @Override
                            public void onFailure(String e) {

                            }
                        });
            }
        }
    }

    /**
     * 启动首页大爆炸
     */
    private void startMainAdBang(){
        // The ad data is read from AirStoreHomeFragment's static field after 2000 ms; if it is
        // still empty then, nothing is shown and the check is not repeated.
        Tasks.postDelayed(new Runnable() {
            @Override
            public void run() {
                //得到model的广告信息
                if (null != AirStoreHomeFragment.mAdInfoMapVo && null != AirStoreHomeFragment.mAdInfoMapVo.getAdInfoMap() && AirStoreHomeFragment.mAdInfoMapVo.getAdInfoMap().size() > 0){
                    //得到首页大爆炸广告
                    List<AdInfoUnit> list = AirStoreHomeFragment.mAdInfoMapVo.getAdInfoMap().get("main.maskbigbang");
                    if(null != list && list.size() > 0){
                        // Only the first unit listed under "main.maskbigbang" is used, and only
                        // when it has an image URL.
                        final AdInfoUnit adInfoUnit = list.get(0);
                        if( null != adInfoUnit && adInfoUnit.getImgSrc() != null){
                            //同一张图片只展示一次
                            TasksUtils.getDataFromSpAsyn("main.maskbigbang", new Callback<String>() {
                                @Override
                                public void onCallback(String object) {
                                    // The dialog opens only when the stored value for
                                    // "main.maskbigbang" is absent or differs from the current
                                    // image URL, and the shell is still open to load and show it.
                                    if (!isFinishing() && (object == null || !adInfoUnit.getImgSrc().equals(object))){
                                        // The image is fetched first and the dialog receives the
                                        // loaded Bitmap.
                                        ImageProxy.getInstance().loadCallBack(mContext, adInfoUnit.getImgSrc(),new Callback<Bitmap>() {
                                            @Override
                                            public void onCallback(Bitmap object) {
                                                DialogUtil.showAirStoreAdDialog(mContext,object, adInfoUnit);
                                            }
                                        });
                                    }
                                }
                            });

                        }
                    }
                }
            }
        },2000);


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is scheduled when the indicator was never created or was cleared by onDestroy.
        if (null == mTabsIndicator) {
            return;
        }
        // The flags are checked in order after 500 ms and each tab switch overrides the one
        // before; with the remind and ticket flags both set the screen ends on the cart, and with
        // remind and discovery set it ends on discovery.
        mTabsIndicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Destroyed within the delay: the flags stay set for the next MainActivity.
                if (mTabsIndicator == null) return;
                if (TransferRefresh.getInstance().getRemindRefresh()) {
                    // Each flag is cleared before acting, so it takes effect once per time it is
                    // set.
                    TransferRefresh.getInstance().setRemindRefresh(false);
                    //回到首页
                    mTabsIndicator.setTabCurrenItem(MAIN_ARI_STORE);
                }
                if (TransferRefresh.getInstance().getTicketRefresh()) {
                    TransferRefresh.getInstance().setTicketRefresh(false);
                    //回到购物车
                    mTabsIndicator.setTabCurrenItem(MAIN_STORE_CART);
                }
                if (TransferRefresh.getInstance().getMainToDiscoveryRefresh()) {
                    TransferRefresh.getInstance().setMainToDiscoveryRefresh(false);
                    mTabsIndicator.setTabCurrenItem(MAIN_DISCOVERY);
                    // 应用未运行时点开的发现推送：打开其文章一次
                    String message = ACache.get(mContext).getAsString("NotificationUMessage");
                    if (message != null) {
                        ACache.get(mContext).remove("NotificationUMessage");
                        Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                        // The stored JSON is parsed back into a UMessage and turned into the
                        // ArticleVo extra that NewsDetailsActivity receives.
                        intent.putExtra("ArticleVo", UmengNotificationClickHandlerCustom.toArticleVo(JsonUtils.fromJson(message, UMessage.class)));
                        startActivity(intent);
                    }
                }
                if (TransferRefresh.getInstance().getMainToMessageCenterRefresh()) {
                    TransferRefresh.getInstance().setMainToMessageCenterRefresh(false);
                    startActivity(MessageCenterActivity.class);
                }
                // Runs on every resume; a true result switches to the cart tab.
                UIHelper.getSchemeUrl(mContext, new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean object) {
                        if (object){
                            mTabsIndicator.setTabCurrenItem(MAIN_STORE_CART);
                        }
                    }
                });
            }
        }, 500);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of the back key is handled here and returns true; repeats,
        // key-up and all other keys go to the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            //两次返回键间隔不超过2秒时退出应用
            if (System.currentTimeMillis() - mExitTime > 2000) {
                // Example: with mExitTime 10000, a press at 11500 is 1500 ms later and exits the
                // app; a press at 13000 is 3000 ms later, so the hint shows again and 13000
                // becomes the new mExitTime.
                Utils.showToast(R.string.press_again);
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getAppManager().AppExit();
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static references are cleared, so getInstance and the indicator read null until the next
        // MainActivity sets them.
        mTabsIndicator = null;
        instance = null;
        // TIM flags are reset so the next MainActivity initialises and logs in to TIM again.
        UserInfo.getInstance().setInitTim(false);
        UserInfo.getInstance().setLoginTim(false);
        //添加静态对象为空
        AirStoreHomeFragment.mAdInfoMapVo = null;
        // The exit flag is posted for EventAdInfo subscribers after the shared state has been
        // reset.
        EventBus.getDefault().post(new EventAdInfo().setExit(true));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause posts an EventAdInfo with stopScroll set, so subscribing ad views can stop
        // scrolling while the screen is hidden.
        EventBus.getDefault().post(new EventAdInfo().setStopScroll(true));
    }
}
