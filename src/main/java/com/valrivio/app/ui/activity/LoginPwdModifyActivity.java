/*
 * Changes the logged-in user's password after local checks on the old and new values, then forces
 * a fresh login. On success it clears UserInfo, finishes SettingActivity, opens LoginActivity and
 * closes itself. The forgot-password link opens LoginPwdForgetActivity with isAutoLogin set, and
 * that screen may finish this one after its own login.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.benz.common.ActivityManager;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.utils.Utils;

/**
 * 登录密码修改
 */
public class LoginPwdModifyActivity extends BaseActivity {

    @ViewInject(R.id.etOldPwd)
    private EditText etOldPwd;

    @ViewInject(R.id.etNewPwd)
    private EditText etNewPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwd_modify;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * Checks run in order and stop at the first failure. An old password under 6 trimmed
     * characters counts as not entered. The new one must be 6 to 20 characters and not flagged by
     * StringUtils.isChinese. Both must differ after trimming; for example, old "abc123" and new "
     * abc123 " are rejected as equal.
     */
    @OnClick(value = {R.id.btSave, R.id.tvForgetPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btSave:
                final String oldPwd = etOldPwd.getText().toString().trim();
                final String newPwd = etNewPwd.getText().toString().trim();
                if (oldPwd.length() < 6) {
                    Utils.showToast("请输入原密码");
                } else {
                    if (newPwd.length() < 6 || newPwd.length() > 20 || StringUtils.isChinese(newPwd)) {
                        Utils.showToast("请输入6-20位字母、数字或符号组合");
                    } else {
                        if (oldPwd.equals(newPwd)) {
                            Utils.showToast("新密码不能和旧密码一致");
                        } else {
                            showWaitDialog();
                            ApiClient.getModifyPassWord(oldPwd, newPwd, new ResultCallback<ResponseMessage>() {
                                @Override
                                public void onSuccess(ResponseMessage response) {
                                    // The session is cleared before LoginActivity starts, so the
                                    // next login must use the new password. SettingActivity is
                                    // finished through ActivityManager, so it does not remain
                                    // behind the login screen.
                                    dismissWaitDialog();
                                    Utils.showToast("密码修改成功，请重新登录");
                                    UserInfo.getInstance().clearUserInfo();
                                    ActivityManager.getAppManager().finishActivity(SettingActivity.class);//finish设置页面
                                    startActivity(LoginActivity.class);
                                    finish();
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
            case R.id.tvForgetPwd:
                // isAutoLogin makes LoginPwdForgetActivity log in again after a reset instead of
                // just closing.
                Intent intent = new Intent(LoginPwdModifyActivity.this, LoginPwdForgetActivity.class);
                intent.putExtra("isAutoLogin", true);//自动登录
                startActivity(intent);
                break;
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "登录密码";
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
