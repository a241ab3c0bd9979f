/*
 * Binds a third-party account to a mobile number that already has an account, by checking that
 * account's existing login password instead of an SMS code. After the bind succeeds, it logs in
 * with the same number and password. The number comes from the "Mobile" intent extra. If that
 * extra is empty, the confirm button gets no listener, while the forgot-password link still works.
 * Success posts an EventLoginTim and closes both ThirdAccSetMobileActivity and this page.
 */
package com.valrivio.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.benz.common.ActivityManager;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.UserInfo;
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
 * 已注册手机号
 */
public class ThirdAccSetMobileRegistActivity extends BaseActivity {

    @ViewInject(R.id.btConfirm)
    private Button btConfirm;
    @ViewInject(R.id.etLoginPwd)
    private EditText etLoginPwd;
    @ViewInject(R.id.tvMobileUse)
    private TextView tvMobileUse;
    @ViewInject(R.id.tvForgetPwd)
    private TextView tvForgetPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_acc_set_mobile_regist;
    }

    @Override
    protected void initViewsAndEvents() {
        final String mobile = getIntent().getStringExtra("Mobile");

        if (!StringUtils.isEmpty(mobile)) {
            // The number, passed through Utils.setMobileGone, is shown ahead of a notice that it
            // is already registered.
            tvMobileUse.setText(Utils.setMobileGone(mobile) + "手机号已经注册示例商城账号");
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String password = etLoginPwd.getText().toString().trim();

                    // Passwords shorter than 6 characters after trimming are rejected locally and
                    // never sent. No code field exists here, so this is the only check.
                    if (password.length() < 6) {
                        Utils.showToast("请输入正确的密码");
                    } else {
                        getThirdAccountBindMobile(mobile, password);
                    }
                }
            });
        }

        // 忘记密码
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(LoginPwdForgetActivity.class);
            }
        });
    }

    /**
     * 第三方帐号绑定手机号
     *
     * @param mobile   手机号
     * @param password 登录密码
     */
    private void getThirdAccountBindMobile(final String mobile, final String password) {
        // The dialog covers both the bind and the login that follows. It is dismissed only on bind
        // failure or in the login callbacks.
        showWaitDialog();
        // Uses the overload taking only mobile and password, since ownership of the existing
        // account is proven by its password.
        ApiClient.getThirdAccountBindMobile(mobile, password, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage model) {
                // The login runs only after the bind succeeds and reuses the password the user
                // typed.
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
        // Logs in with the mobile login type, using the bound number as the login name.
        LoginRequest request = new LoginRequest();
        request.setLoginType(LoginOrRegistType.mobile);
        request.setLoginName(loginName);
        request.setPasswordOrToken(loginPwd);
        UIHelper.getLogin(request, new ResultCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse model) {
                dismissWaitDialog();
                Utils.showToast("绑定成功");
                // The local mobile is updated only after login succeeds.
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
}
