/*
 * Resets a forgotten password in two steps. The first requests an SMS code for the typed phone;
 * the second submits phone, code and new password through ApiClient.getForgotPassWord. A 60-second
 * CountDownTimer blocks repeat code requests and is cancelled on send failure and in onDestroy.
 * After a successful reset the screen usually just closes. When it was opened with the isAutoLogin
 * extra and a user is still logged in, it instead logs in with the new password and closes the
 * settings screens behind it.
 */
package com.valrivio.app.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.benz.common.ActivityManager;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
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
 * 忘记密码
 */
public class LoginPwdForgetActivity extends BaseActivity {

    @ViewInject(R.id.etMobile)
    private EditText etMobile;

    @ViewInject(R.id.etCode)
    private EditText etCode;

    @ViewInject(R.id.btGetCode)
    private Button btGetCode;

    @ViewInject(R.id.etNewPwd)
    private EditText etNewPwd;

    /**
     * Created once in initViewsAndEvents and reused for every code request. It is set to null in
     * onDestroy, which is why the failure callback checks it for null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Read from the isAutoLogin intent extra and false when absent; LoginPwdModifyActivity sets it
     * to true.
     */
    private boolean isAutoLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwd_forget;
    }

    @Override
    protected void initViewsAndEvents() {
        isAutoLogin = getIntent().getBooleanExtra("isAutoLogin", false);

        //验证码60s倒计时
        countDownTimer = new CountDownTimer(60000, 1000) {
            // Shows whole seconds left by integer division; for example, 59999 ms remaining
            // displays "59s重新发送".
            @Override
            public void onTick(long millisUntilFinished) {
                btGetCode.setText((millisUntilFinished / 1000) + "s重新发送");
            }

            // Restores the label and re-enables the button that the code request disabled.
            @Override
            public void onFinish() {
                btGetCode.setText("获取验证码");
                btGetCode.setEnabled(true);
            }
        };
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "忘记密码";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    @OnClick(value = {R.id.btGetCode, R.id.btForgetPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btGetCode:
                final String mobile = etMobile.getText().toString().trim();
                if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
                    Utils.showToast("请输入正确的手机号");
                } else {
                    // The timer starts and the button is disabled before the request is sent, so a
                    // second tap cannot fire during the round trip. onFailure undoes both and
                    // cancels the timer, while success leaves the countdown running.
                    countDownTimer.start();
                    btGetCode.setEnabled(false);
                    //获取验证码
                    ApiClient.getSendCaptchaSMS(CaptchaType.FindPwd, mobile, new ResultCallback<ResponseMessage>() {
                        @Override
                        public String getCacheKey() {
                            return null;
                        }

                        @Override
                        public void onSuccess(ResponseMessage response) {
                            Utils.showToast("发送成功");
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            Utils.showToast(errorMessage);
                            btGetCode.setEnabled(true);
                            btGetCode.setText("获取验证码");
                            if (countDownTimer != null) countDownTimer.cancel();
                        }
                    });
                }
                break;
            case R.id.btForgetPwd:
                final String mobis = etMobile.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                final String newPwd = etNewPwd.getText().toString().trim();
                if (StringUtils.isEmpty(mobis) || mobis.length() != 11) {
                    Utils.showToast("请输入正确的手机号");
                } else {
                    if (StringUtils.isEmpty(code)) {
                        Utils.showToast("请输入验证码");
                    } else {
                        // The new password must have a trimmed length of 6 to 20 and is rejected
                        // when StringUtils.isChinese returns true. For example, 5 or 21 characters
                        // both show the toast.
                        if (newPwd.length() < 6 || newPwd.length() > 20 || StringUtils.isChinese(newPwd)) {
                            Utils.showToast("请输入6-20位字母、数字或符号组合");
                        } else {
                            showWaitDialog();
                            ApiClient.getForgotPassWord(mobis, newPwd, code, new ResultCallback<ResponseMessage>() {
                                @Override
                                public void onSuccess(ResponseMessage response) {
                                    dismissWaitDialog();
                                    Utils.showToast("密码重设成功");
                                    // Auto-login needs both conditions: the screen was opened with
                                    // isAutoLogin, and a user is still logged in. Otherwise the
                                    // screen only closes.
                                    if (UserInfo.getInstance().isLogin() && isAutoLogin) {
                                        getLogin(mobis, newPwd);//登录操作
                                    } else finish();
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    dismissWaitDialog();
                                    Utils.showToast(errorMessage);
                                }
                            });
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    //登录
    private void getLogin(String mobile, String password) {
        // Performs the same mobile login as LoginActivity. On success it also finishes
        // LoginPwdModifyActivity, ManagePwdActivity and SettingActivity through ActivityManager,
        // so the user returns past the whole password-settings chain. On failure it only closes
        // the dialog and leaves this screen open.
        final LoginRequest request = new LoginRequest();
        request.setLoginType(LoginOrRegistType.mobile);
        request.setLoginName(mobile);
        request.setPasswordOrToken(password);
        showWaitDialog();
        UIHelper.getLogin(request, new ResultCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                dismissWaitDialog();
                //发布登录成功事件
                EventBus.getDefault().post(new EventLoginTim());
                ActivityManager appManager = ActivityManager.getAppManager();
                appManager.finishActivity(LoginPwdModifyActivity.class);
                appManager.finishActivity(ManagePwdActivity.class);
                appManager.finishActivity(SettingActivity.class);
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissWaitDialog();
            }
        });
    }

    /**
     * Cancels the countdown before destruction so that no later tick or finish touches btGetCode.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
