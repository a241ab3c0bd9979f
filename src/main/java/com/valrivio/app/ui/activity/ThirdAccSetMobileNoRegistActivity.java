/*
 * Binds a third-party account to a mobile number that has no account yet. The user requests an SMS
 * code, enters a new password and the code, and the bind is submitted; a login with the same
 * mobile and password follows. The number comes from the "Mobile" intent extra. If that extra is
 * empty, no timer or listeners are set up, so both buttons do nothing. The 60-second countdown
 * timer is shared by the code request, its failure path and onDestroy. After login succeeds, the
 * page posts an EventLoginTim, closes ThirdAccSetMobileActivity and finishes itself.
 */
package com.valrivio.app.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.benz.common.ActivityManager;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.CaptchaType;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.eventbus.EventLoginTim;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.user.LoginRequest;
import com.valrivio.app.entity.message.client.user.LoginResponse;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 未注册手机号
 */
public class ThirdAccSetMobileNoRegistActivity extends BaseActivity {

    @ViewInject(R.id.btConfirm)
    private Button btConfirm;
    @ViewInject(R.id.btGetCode)
    private Button btGetCode;
    @ViewInject(R.id.etLoginPwd)
    private EditText etLoginPwd;
    @ViewInject(R.id.etCode)
    private EditText etCode;
    private CountDownTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_acc_set_mobile_no_regist;
    }

    @Override
    protected void initViewsAndEvents() {
        // The number is read once and captured by the listeners below, so the SMS request and the
        // bind both use this same value.
        final String mobile = getIntent().getStringExtra("Mobile");

        if (!StringUtils.isEmpty(mobile)) {
            // Counts down 60 seconds, ticking once a second; with 42000 ms left the button reads
            // "42s重新发送". onFinish re-enables the button that getSmsCode disabled.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btGetCode.setText(millisUntilFinished / 1000 + "s重新发送");
                }

                @Override
                public void onFinish() {
                    btGetCode.setText("获取验证码");
                    btGetCode.setEnabled(true);
                }
            };
            // 获取验证码
            btGetCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSmsCode(mobile);
                }
            });
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String password = etLoginPwd.getText().toString().trim();
                    String code = etCode.getText().toString().trim();

                    // The length is checked after trimming, so "  12345 " counts as 5 and is
                    // rejected. The password is checked before the code, so if both are wrong only
                    // the password message shows.
                    if (password.length() < 6) {
                        Utils.showToast("请输入正确的密码");
                    } else if (StringUtils.isEmpty(code)) {
                        Utils.showToast("请输入验证码");
                    } else {
                        getThirdAccountBindMobile(mobile, password, code);
                    }
                }
            });
        }
    }

    /**
     * 获取验证码
     */
    private void getSmsCode(final String mobile) {
        // Only an 11-character number is accepted. Since this page cannot edit the number, any
        // other value shows an error and closes the page.
        if (!StringUtils.isEmpty(mobile) && mobile.length() == 11) {
            // The timer starts and the button is disabled before the request returns, so repeated
            // taps cannot send a second SMS while the first is pending.
            countDownTimer.start();
            btGetCode.setEnabled(false);
            ApiClient.getSendCaptchaSMS(CaptchaType.BindMobile, mobile, new ResultCallback<ResponseMessage>() {
                @Override
                public void onSuccess(ResponseMessage model) {
                    Utils.showToast("发送成功");
                }

                @Override
                public void onFailure(String message) {
                    // On failure the button text is restored and the countdown cancelled, so the
                    // user can retry at once instead of waiting out the 60 seconds.
                    Utils.showToast(message);
                    btGetCode.setEnabled(true);
                    btGetCode.setText("获取验证码");
                    if (countDownTimer != null) countDownTimer.cancel();
                }
            });
        } else {
            Utils.showToast("手机号有误");
            finish();
        }

    }

    /**
     * 第三方帐号绑定手机号
     *
     * @param mobile   手机号
     * @param password 登录密码
     * @param smsCode  验证码
     */
    private void getThirdAccountBindMobile(final String mobile, final String password, String smsCode) {
        // The wait dialog stays up across both the bind call and the follow-up login. It is
        // dismissed only when the bind fails or the login callback runs.
        showWaitDialog();
        // Uses the overload that carries the SMS code, whereas the registered-number page sends
        // only mobile and password.
        ApiClient.getThirdAccountBindMobile(mobile, password, smsCode, false, null, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage model) {
                // Login is attempted only after the server accepts the bind, and it reuses the
                // password just typed.
                getReLogin(mobile, password);
            }

            @Override
            public void onFailure(String message) {
                dismissWaitDialog();
                Utils.showToast(message);
            }
        });
    }

    /**
     * 第三方帐号绑定手机号后，自动登录
     *
     * @param loginName 用户名
     * @param loginPwd  密码
     */
    private void getReLogin(final String loginName, final String loginPwd) {
        // The bound mobile number is the login name, sent with the mobile login type.
        LoginRequest request = new LoginRequest();
        request.setLoginType(LoginOrRegistType.mobile);
        request.setLoginName(loginName);
        request.setPasswordOrToken(loginPwd);
        UIHelper.getLogin(request, new ResultCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse model) {
                dismissWaitDialog();
                Utils.showToast("绑定成功");
                // The number is stored on the shared UserInfo only after login succeeds, so a
                // failed login leaves the local mobile unchanged.
                UserInfo.getInstance().setMobile(loginName);
                EventBus.getDefault().post(new EventLoginTim());
                // 关闭绑定手机页面
                ActivityManager.getAppManager().finishActivity(ThirdAccSetMobileActivity.class);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissWaitDialog();
                Utils.showToast(message);
            }
        });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "完善资料";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the buttons after the page is gone.
        // Setting the field to null makes a repeat call skip the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
