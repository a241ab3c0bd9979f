/*
 * Sets the pay (withdraw) password together with a security question and answer. The save click
 * runs its checks in order: the password must be six digits, the confirmation must match, and
 * neither question nor answer may be empty. The first failing check shows its toast and stops.
 * Only when all pass are the three values sent; on success the user info is refreshed and the
 * screen closes.
 */
package com.valrivio.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.utils.Utils;

/**
 * 设置支付密码: a 6-digit pay (withdraw) password, typed twice, with a security question and answer.
 */
public class PayPwdSetActivity extends BaseActivity {

    @ViewInject(R.id.etNewPwd)
    private EditText etNewPwd;
    @ViewInject(R.id.etConfirmPwd)
    private EditText etConfirmPwd;
    @ViewInject(R.id.etQuestion)
    private EditText etQuestion;
    @ViewInject(R.id.etAnswer)
    private EditText etAnswer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_pwd_set;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "设置支付密码";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    @OnClick(R.id.btSave)
    public void onClick(View view) {
        String pwd = etNewPwd.getText().toString().trim();
        String question = etQuestion.getText().toString().trim();
        String answer = etAnswer.getText().toString().trim();
        // The input is trimmed first, so "123456 " passes. Anything other than exactly six digits
        // fails, including an empty field.
        if (!pwd.matches("\\d{6}")) {
            Utils.showToast("请输入6位数字密码");
        } else if (!pwd.equals(etConfirmPwd.getText().toString().trim())) {
            Utils.showToast("密码输入不一致");
        } else if (StringUtils.isEmpty(question) || StringUtils.isEmpty(answer)) {
            Utils.showToast("请输入密保问题和答案");
        } else {
            showWaitDialog();
            ApiClient.getSetWithdrawPwd(pwd, question, answer, new ResultCallback<ResponseMessage>() {
                @Override
                public void onSuccess(ResponseMessage message) {
                    dismissWaitDialog();
                    Utils.showToast("设置成功");
                    // The refresh runs only on success and is started before finish(). A failed
                    // request leaves the screen open with its input intact.
                    UIHelper.refreshUserInfo();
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
