/*
 * Changes the 6-digit pay password in one of two modes, and the question field decides which. By
 * default the user types the old password, and save() sends it together with the new one. Tapping
 * the forget link fetches the security question for the Cash password type, stores it in question,
 * shows the question row and hides the old-password field and the link. After that, save() first
 * validates the answer and, only if that succeeds, submits question, answer and new password. Both
 * modify requests end in the shared done callback.
 */
package com.valrivio.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.enums.PasswordType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.user.GetPwdQuestionResponse;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.utils.Utils;

/**
 * 修改支付密码: by the old pay password, or ("忘记原密码？") by answering the security question.
 */
public class PayPwdModifyActivity extends BaseActivity {

    @ViewInject(R.id.etOldPwd)
    private EditText etOldPwd;
    @ViewInject(R.id.tvForgetPwd)
    private TextView tvForgetPwd;
    @ViewInject(R.id.llQuestion)
    private LinearLayout llQuestion;
    @ViewInject(R.id.tvQuestion)
    private TextView tvQuestion;
    @ViewInject(R.id.etAnswer)
    private EditText etAnswer;
    @ViewInject(R.id.etNewPwd)
    private EditText etNewPwd;
    @ViewInject(R.id.etConfirmPwd)
    private EditText etConfirmPwd;

    /** Non-null once the question is shown: the change then goes by question and answer. */
    private String question;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_pwd_modify;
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
        return "修改支付密码";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    /**
     * Both ids are bound by the annotation. Any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.tvForgetPwd, R.id.btSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvForgetPwd:
                getGetPwdQuestion();
                break;
            case R.id.btSave:
                save();
                break;
        }
    }

    /**
     * If this request fails, the views stay in old-password mode and question stays null, so
     * save() keeps asking for the old password.
     */
    private void getGetPwdQuestion() {
        showWaitDialog();
        ApiClient.getGetPwdQuestion(PasswordType.Cash, new ResultCallback<GetPwdQuestionResponse>() {
            @Override
            public void onSuccess(GetPwdQuestionResponse response) {
                dismissWaitDialog();
                // Setting question is what switches save() to the question-and-answer path.
                // Nothing in this class clears it again, so the screen stays in that mode until it
                // closes.
                question = response.getQuestion();
                tvQuestion.setText(question);
                llQuestion.setVisibility(View.VISIBLE);
                etOldPwd.setVisibility(View.GONE);
                tvForgetPwd.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissWaitDialog();
                Utils.showToast(errorMessage);
            }
        });
    }

    private void save() {
        final String pwd = etNewPwd.getText().toString().trim();
        final String answer = etAnswer.getText().toString().trim();
        String oldPwd = etOldPwd.getText().toString().trim();
        // What counts as missing depends on the mode. With question null, only the old password is
        // required and the answer field is ignored. With a question set, only the answer is
        // required and the old password is ignored.
        if (question == null ? StringUtils.isEmpty(oldPwd) : StringUtils.isEmpty(answer)) {
            Utils.showToast(question == null ? "请输入原密码" : "请输入密保答案");
        } else if (!pwd.matches("\\d{6}")) {
            Utils.showToast("请输入6位数字密码");
        } else if (!pwd.equals(etConfirmPwd.getText().toString().trim())) {
            Utils.showToast("密码输入不一致");
        } else if (question == null) {
            showWaitDialog();
            ApiClient.getModifyWithdrawPwd(oldPwd, pwd, done);
        } else {
            showWaitDialog();
            // The answer is validated before the change is requested. The wait dialog stays up
            // across both calls and is closed either by done or by this failure branch.
            ApiClient.getValidateQuestion(question, answer, new ResultCallback<ResponseMessage>() {
                @Override
                public void onSuccess(ResponseMessage message) {
                    ApiClient.getModifyWithdrawPwdByQuestion(question, answer, pwd, done);
                }

                @Override
                public void onFailure(String errorMessage) {
                    dismissWaitDialog();
                    Utils.showToast(errorMessage);
                }
            });
        }
    }

    /**
     * Shared by both modify paths, so they report success and failure the same way. Only success
     * finishes the activity; failure keeps the entered values for another try.
     */
    private final ResultCallback<ResponseMessage> done = new ResultCallback<ResponseMessage>() {
        @Override
        public void onSuccess(ResponseMessage message) {
            dismissWaitDialog();
            Utils.showToast("修改成功");
            finish();
        }

        @Override
        public void onFailure(String errorMessage) {
            dismissWaitDialog();
            Utils.showToast(errorMessage);
        }
    };
}
