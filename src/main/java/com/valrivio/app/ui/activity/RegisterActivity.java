/*
 * Registers an account with a mobile number, an SMS code and a password, then logs in with the
 * same credentials. Both buttons share onClick, which first requires an 11-character mobile
 * number. Asking for a code disables the button and starts a 60-second countdown on it; the button
 * comes back when the countdown ends or the SMS request fails. Registering checks the code and the
 * password and shows a wait dialog that stays up through the login that follows. When that login
 * succeeds it posts EventLoginTim and closes both LoginActivity and this screen.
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
import com.valrivio.app.base.BaseActivity;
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
import com.valrivio.app.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册：手机号、验证码（60s倒计时）、密码，注册成功后自动登录
 */
public class RegisterActivity extends BaseActivity {

    @ViewInject(R.id.etMobile)
    private EditText etMobile;

    @ViewInject(R.id.etCode)
    private EditText etCode;

    @ViewInject(R.id.btGetCode)
    private Button btGetCode;

    @ViewInject(R.id.etLoginPwd)
    private EditText etLoginPwd;

    /**
     * Created in initViewsAndEvents and released in onDestroy; onClick expects it to exist
     * already.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViewsAndEvents() {
        //验证码60s倒计时
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Uses integer division of the time left, so 45300 ms shows "45s重新发送".
                btGetCode.setText((millisUntilFinished / 1000) + "s重新发送");
            }

            @Override
            public void onFinish() {
                btGetCode.setText("获取验证码");
                // Apart from a failed send, this is the only place that enables the button again.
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
        return "注册";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    @OnClick(value = {R.id.btGetCode, R.id.btRegister})
    public void onClick(View view) {
        final String mobile = etMobile.getText().toString().trim();
        // Applies to both buttons, so registering with a bad number is refused before the code and
        // password are checked; only the length is tested, so a 10-digit number fails.
        if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
            Utils.showToast("请输入正确的手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.btGetCode:
                // The countdown starts and the button is disabled before the reply comes, so the
                // button can't be tapped again while the request is pending.
                countDownTimer.start();
                btGetCode.setEnabled(false);
                ApiClient.getSendCaptchaSMS(CaptchaType.Regist, mobile, new ResultCallback<ResponseMessage>() {
                    @Override
                    public void onSuccess(ResponseMessage response) {
                        Utils.showToast("发送成功");
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        Utils.showToast(errorMessage);
                        btGetCode.setEnabled(true);
                        btGetCode.setText("获取验证码");
                        // Undoes the countdown so the user can ask for a code again at once; the
                        // null check covers the field being cleared in onDestroy.
                        if (countDownTimer != null) countDownTimer.cancel();
                    }
                });
                break;
            case R.id.btRegister:
                String code = etCode.getText().toString().trim();
                final String password = etLoginPwd.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    Utils.showToast("请输入验证码");
                } else if (password.length() < 6 || password.length() > 20 || StringUtils.isChinese(password)) {
                    Utils.showToast("请输入6-20位字母、数字或符号组合");
                } else {
                    // Not dismissed when registration succeeds; it stays up until register fails
                    // or getLogin's callbacks close it.
                    showWaitDialog();
                    ApiClient.getRegister(mobile, password, code, new ResultCallback<ResponseMessage>() {
                        @Override
                        public void onSuccess(ResponseMessage response) {
                            Utils.showToast("注册成功");
                            // Logs in with the same trimmed mobile number and password that were
                            // just registered.
                            getLogin(mobile, password);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            dismissWaitDialog();
                            Utils.showToast(errorMessage);
                        }
                    });
                }
                break;
        }
    }

    //注册成功后登录
    private void getLogin(String mobile, String password) {
        LoginRequest request = new LoginRequest();
        // Logs in by mobile number, with the password as the credential.
        request.setLoginType(LoginOrRegistType.mobile);
        request.setLoginName(mobile);
        request.setPasswordOrToken(password);
        UIHelper.getLogin(request, new ResultCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                dismissWaitDialog();
                // Subscribers on the default EventBus are told about the login before the screens
                // close.
                EventBus.getDefault().post(new EventLoginTim());
                // The login screen that led here is closed as well, so pressing back does not
                // return to it.
                ActivityManager.getAppManager().finishActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                // By this point registration has already succeeded and only the automatic login
                // failed, so the user stays on this screen and sees the message.
                dismissWaitDialog();
                Utils.showToast(errorMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so that no tick or finish touches the button after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
