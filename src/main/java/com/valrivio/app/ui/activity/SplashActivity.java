/*
 * Launch screen that fades its view in over two seconds, starts network setup while the fade
 * plays, and then decides where to go. When the animation starts and the device is online, it
 * asynchronously fetches the image server address and the launch ad, and tries an auto login. When
 * the animation ends, a missing saved version name leads to GuideActivity. Otherwise redirectTo
 * either opens MainActivity or, if the ad data and bitmap have already arrived, shows the ad with
 * a countdown skip button. Each exit goes through the private startActivity helper, which also
 * finishes this activity.
 */
package com.valrivio.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.benz.common.utils.NetworkUtils;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.message.client.accessserver.GetImgServerAddressResponse;
import com.valrivio.app.entity.message.client.ad.GetAdInfoResponse;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoUnit;
import com.valrivio.app.entity.message.client.user.LoginRequest;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.NetConfig;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.TasksUtils;

import java.util.List;

/**
 * 程序启动界面
 */
public class SplashActivity extends Activity {
    /**
     * Set when the user taps the ad or the skip button, so the countdown's onFinish does not start
     * MainActivity a second time.
     */
    private boolean isSkip;
    private Context mContext;
    /**
     * Filled by the image loader callback. redirectTo shows the ad only if this is non-null when
     * the animation ends, and onDestroy recycles it.
     */
    private Bitmap mAdBitmap;
    private ImageView mAdImageView;
    private AdInfoUnit mAdInfoUnit;
    private Button btSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The root view is inflated by hand so it can be animated after setContentView.
        View skipView = View.inflate(this, R.layout.activity_splash, null);
        setContentView(skipView);
        // view的动画
        AlphaAnimation animation = new AlphaAnimation(0.6f, 1.0f);
        animation.setDuration(2000);
        skipView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // When offline, none of the three requests are made, so no ad loads and redirectTo
                // goes straight to MainActivity.
                if (NetworkUtils.isConnectivity(mContext)) {
                    // 获取图片文件路径
                    getImgServerAddress();
                    // 获取广告
                    getAllAdInfos();
                    // 自动登录
                    autoLogin();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 判断程序是否是第一次执行
                TasksUtils.getDataFromSpAsyn("SharedKeyVerName", new Callback<String>() {
                    @Override
                    public void onCallback(String lastVerName) {
                        // 判断是否保存过版本名称
                        if (StringUtils.isEmpty(lastVerName)) {
                            // 跳转到新手引导界面
                            startActivity(GuideActivity.class);
                        } else {
                            // Any non-empty saved version name skips the guide and goes through
                            // the ad check.
                            redirectTo();
                        }
                    }
                });
            }
        });
    }

    private void redirectTo() {
        // If any of the three is missing, for example when the bitmap is still loading as the
        // animation ends, the ad is skipped for this launch. mAdImageView and btSkip exist
        // whenever mAdBitmap is set, because the bitmap is requested only after the stub inflates.
        if ((mAdInfoUnit == null) || (mAdInfoUnit.getImgSrc() == null) || (mAdBitmap == null)) {
            startActivity(MainActivity.class);
        } else {
            mAdImageView.setVisibility(View.VISIBLE);
            mAdImageView.setImageBitmap(mAdBitmap);
            mAdImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    isSkip = true;
                    startActivity(MainActivity.class);
                    UIHelper.setAdJumpType(mContext, mAdInfoUnit);
                }
            });
            btSkip.setVisibility(View.VISIBLE);
            btSkip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    isSkip = true;
                    startActivity(MainActivity.class);
                }
            });
            // Counts down 3072 ms with a one-second tick. onTick shows whole seconds left, so 2500
            // ms remaining displays 2.
            new CountDownTimer(1024 * 3, 1000) {

                @Override
                public void onFinish() {
                    if (!isSkip) {
                        startActivity(MainActivity.class);
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    btSkip.setText((millisUntilFinished / 1000) + "s跳过");
                }
            }.start();
        }
    }

    private void startActivity(Class<?> cls) {
        Intent splash = new Intent(this, cls);
        // NEW_TASK with CLEAR_TOP, followed by finish, means the splash is not left on the back
        // stack behind the next screen.
        splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(splash);
        finish();
    }

    // 获取广告
    private void getAllAdInfos() {
        UIHelper.getAllAdInfos(new ResultCallback<GetAdInfoResponse>() {

            @Override
            public void onSuccess(GetAdInfoResponse response) {
                // If any level of the response is missing, mAdInfoUnit stays unset and no ad is
                // shown.
                if ((response.getAdInfoVo() == null) || (response.getAdInfoVo().getAdInfoMap() == null)
                        || (response.getAdInfoVo().getAdInfoMap().size() <= 0)) {
                    return;
                }
                List<AdInfoUnit> adInfoList = response.getAdInfoVo().getAdInfoMap()
                        .get("app.launch.splashscreen");
                if ((adInfoList == null) || (adInfoList.size() <= 0)) {
                    return;
                }
                // Only the first unit under the "app.launch.splashscreen" key is used.
                mAdInfoUnit = adInfoList.get(0);
                if ((mAdInfoUnit == null) || (mAdInfoUnit.getImgSrc() == null)) {
                    return;
                }
                ViewStub viewStub = (ViewStub) findViewById(R.id.adViewStub);
                // A ViewStub is replaced by its layout once inflated, so findViewById returns null
                // on any later call and the inflate is never repeated.
                if (viewStub != null) {
                    viewStub.inflate();
                    mAdImageView = (ImageView) findViewById(R.id.ivAdbg);
                    btSkip = (Button) findViewById(R.id.btSkip);
                    ImageProxy.getInstance().loadCallBack(mContext, mAdInfoUnit.getImgSrc(),
                            new Callback<Bitmap>() {
                                @Override
                                public void onCallback(Bitmap bitmap) {
                                    // The bitmap arrives asynchronously, so whether the ad shows
                                    // depends on this running before the animation ends.
                                    mAdBitmap = bitmap;
                                }

                            });
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    // 获取图片文件路径
    private void getImgServerAddress() {
        ApiClient.getGetImgServerAddress(new ResultCallback<GetImgServerAddressResponse>() {
            @Override
            public void onSuccess(GetImgServerAddressResponse response) {
                // Stores the server's answer in the static NetConfig field for the rest of the
                // app. On failure the existing value is left unchanged.
                NetConfig.REMOTE_IMAGE_URL = response.getImgServiceAddr();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    // 自动登录
    private void autoLogin() {
        // Connectivity is checked here as well as in onAnimationStart.
        if (NetworkUtils.isConnectivity(mContext)) {
            TasksUtils.getDataFromSpAsyn("SharedKeyLoginRequest", new Callback<LoginRequest>() {

                @Override
                public void onCallback(LoginRequest loginReq) {
                    // Both the name and the token must be non-empty. After a logout in
                    // SettingActivity the token is null, so no login is attempted. The result
                    // callback passed is null.
                    if ((loginReq != null) && !StringUtils.isEmpty(loginReq.getLoginName())
                            && !StringUtils.isEmpty(loginReq.getPasswordOrToken())) {
                        UIHelper.getLogin(loginReq, null);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Recycling frees the bitmap's pixels, and nulling the field stops later code from using
        // the recycled bitmap.
        if (mAdBitmap != null) {
            mAdBitmap.recycle();
            mAdBitmap = null;
        }
        super.onDestroy();
    }

}
