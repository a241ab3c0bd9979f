/*
 * Edits the logged-in user's profile, held in the UserInfo singleton: avatar, nickname and gender,
 * and mobile number. setUserInfo() fills the views from the singleton. Each successful save ends
 * in refreshUserInfo(), which reloads the user info, calls setUserInfo() again and closes the wait
 * dialog. The avatar goes from picking an image, to copying it into a cache file, to uploading it,
 * to saving the returned imageUrl. Changing the number needs two SMS codes, one sent to the
 * current number and one to the new number. Each code has its own 60-second timer, created in
 * initViewsAndEvents() and cancelled in onDestroy().
 */
package com.valrivio.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.CaptchaType;
import com.valrivio.app.entity.enums.GenderType;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.suport.ErrorMsg;
import com.valrivio.app.entity.message.client.user.LoginRequest;
import com.valrivio.app.entity.message.client.user.UserInfoResponse;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.OkHttpRequestor;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.views.image.CircleImageView;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.TasksUtils;
import com.valrivio.app.utils.Utils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人资料：头像（上传后保存）、昵称、性别，更换手机号（原手机号和新手机号各一个验证码），第三方账号绑定
 */
public class PersonalInfoActivity extends BaseActivity {

    /**
     * Request code that matches the image-picker result in onActivityResult to the avatar click.
     */
    private static final int REQUEST_IMAGE = 1;

    @ViewInject(R.id.ivAvatar)
    private CircleImageView ivAvatar;

    @ViewInject(R.id.etNickName)
    private EditText etNickName;

    @ViewInject(R.id.rbMale)
    private RadioButton rbMale;

    @ViewInject(R.id.rbFemale)
    private RadioButton rbFemale;

    @ViewInject(R.id.tvMobile)
    private TextView tvMobile;

    @ViewInject(R.id.etNewMobile)
    private EditText etNewMobile;

    @ViewInject(R.id.etOldCode)
    private EditText etOldCode;

    @ViewInject(R.id.btOldCode)
    private Button btOldCode;

    @ViewInject(R.id.etNewCode)
    private EditText etNewCode;

    @ViewInject(R.id.btNewCode)
    private Button btNewCode;

    /**
     * Created once and reused for every code sent to the current number. newCodeTimer does the
     * same for the new number.
     */
    private CountDownTimer oldCodeTimer;

    private CountDownTimer newCodeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initViewsAndEvents() {
        // The timers are built here, before any click can happen, because getSmsCode and onDestroy
        // use them without null checks.
        oldCodeTimer = codeTimer(btOldCode);
        newCodeTimer = codeTimer(btNewCode);
        setUserInfo();
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "个人资料";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected String getMenuText() {
        return "保存";
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        // The menu saves only nickname and gender. The avatar and the mobile number have their own
        // flows.
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View view) {
                getUpdateBuyerInfo();
            }
        };
    }

    /**
     * Runs at start and again after each successful refresh, so after every save the views show
     * the singleton's current data.
     */
    private void setUserInfo() {
        UserInfo user = UserInfo.getInstance();
        ImageProxy.getInstance().loadOnceOriginal(this, ivAvatar, user.getAvatarUrl(), R.drawable.personal_login_photo);
        etNickName.setText(StringUtils.noNull(user.getNickName()));
        // A gender that is neither Male nor Female leaves both buttons unchecked, and
        // getUpdateBuyerInfo then sends null.
        rbMale.setChecked(user.getGenderType() == GenderType.Male);
        rbFemale.setChecked(user.getGenderType() == GenderType.Female);
        if (StringUtils.isEmpty(user.getMobile())) {
            tvMobile.setText("还未绑定手机号");
        } else {
            // A bound number is shown through Utils.setMobileGone rather than as stored.
            tvMobile.setText(Utils.setMobileGone(user.getMobile()));
        }
    }

    //验证码60s倒计时
    private CountDownTimer codeTimer(final Button button) {
        // Runs 60000 ms and ticks every 1000 ms. onTick shows the remaining whole seconds, so
        // 59500 ms left shows "59s重新发送". onFinish restores the label and re-enables the button
        // that getSmsCode disabled.
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished / 1000) + "s重新发送");
            }

            @Override
            public void onFinish() {
                button.setText("获取验证码");
                button.setEnabled(true);
            }
        };
    }

    @OnClick(value = {R.id.rlAvatar, R.id.btOldCode, R.id.btNewCode, R.id.btChangeMobile, R.id.rlThirdAcc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlAvatar:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case R.id.btOldCode:
                // The current number comes from the singleton, not from a field. If no number is
                // bound, the length check in getSmsCode rejects it.
                getSmsCode(UserInfo.getInstance().getMobile(), btOldCode, oldCodeTimer);
                break;
            case R.id.btNewCode:
                getSmsCode(etNewMobile.getText().toString().trim(), btNewCode, newCodeTimer);
                break;
            case R.id.btChangeMobile:
                getUpdateBuyerInfoMobile();
                break;
            case R.id.rlThirdAcc:
                startActivity(ThirdAccSetActivity.class);
                break;
        }
    }

    private void getSmsCode(String mobile, final Button button, final CountDownTimer timer) {
        // Only the length is checked, not that the characters are digits, so any 11-character
        // string passes.
        if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
            Utils.showToast("请输入正确的手机号");
            return;
        }
        // The countdown starts and the button is disabled before the request returns. On failure
        // both are reverted, so the user can retry at once instead of waiting 60 s.
        timer.start();
        button.setEnabled(false);
        ApiClient.getSendCaptchaSMS(CaptchaType.ChangeMobile, mobile, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage response) {
                Utils.showToast("发送成功");
            }

            @Override
            public void onFailure(String errorMessage) {
                Utils.showToast(errorMessage);
                button.setEnabled(true);
                button.setText("获取验证码");
                timer.cancel();
            }
        });
    }

    // 修改昵称和性别
    private void getUpdateBuyerInfo() {
        String nickName = etNickName.getText().toString().trim();
        if (StringUtils.isEmpty(nickName)) {
            Utils.showToast("请输入昵称");
            return;
        }
        // Male wins if its button is checked, then Female; with neither checked, gender is null.
        GenderType gender = rbMale.isChecked() ? GenderType.Male : rbFemale.isChecked() ? GenderType.Female : null;
        showWaitDialog();
        ApiClient.getUpdateBuyerInfo(nickName, null, gender, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage response) {
                // The wait dialog stays open here. refreshUserInfo closes it whether the refresh
                // succeeds or fails.
                Utils.showToast("保存成功");
                refreshUserInfo();
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissWaitDialog();
                Utils.showToast(errorMessage);
            }
        });
    }

    // 更换手机号
    private void getUpdateBuyerInfoMobile() {
        final String mobile = etNewMobile.getText().toString().trim();
        String oldCode = etOldCode.getText().toString().trim();
        String newCode = etNewCode.getText().toString().trim();
        // Same 11-character check as getSmsCode. Both codes must be non-empty before anything is
        // sent.
        if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
            Utils.showToast("请输入正确的手机号");
        } else if (StringUtils.isEmpty(oldCode) || StringUtils.isEmpty(newCode)) {
            Utils.showToast("请输入验证码");
        } else {
            showWaitDialog();
            ApiClient.getUpdateBuyerInfoMobile(mobile, null, oldCode, newCode, new ResultCallback<ResponseMessage>() {
                @Override
                public void onSuccess(ResponseMessage response) {
                    Utils.showToast("手机号更换成功");
                    // The fields are cleared only on success. After a failure the user can correct
                    // one value and resend.
                    etNewMobile.setText("");
                    etOldCode.setText("");
                    etNewCode.setText("");
                    // Auto-login reads the saved request, so it must log in with the new number.
                    TasksUtils.getDataFromSpAsyn("SharedKeyLoginRequest", new Callback<LoginRequest>() {
                        @Override
                        public void onCallback(LoginRequest request) {
                            // Only a saved request of the mobile login type gets the new number.
                            // Other login types, or no saved request, are left as they are.
                            if (request != null && request.getLoginType() == LoginOrRegistType.mobile) {
                                request.setLoginName(mobile);
                                TasksUtils.saveDataToSpAsyn("SharedKeyLoginRequest", request);
                            }
                        }
                    });
                    // Runs right after the asynchronous read is started, without waiting for the
                    // saved request to be rewritten.
                    refreshUserInfo();
                }

                @Override
                public void onFailure(String errorMessage) {
                    dismissWaitDialog();
                    Utils.showToast(errorMessage);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold. A cancelled pick, or a result without a Uri, does
        // nothing.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The file has a fixed name in the cache directory, so each pick overwrites the
            // previous copy.
            File file = new File(getCacheDir(), "avatar.jpg");
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks. The loop stops when read returns -1 at end of
                // stream, or 0.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
            } catch (Exception e) {
                Utils.showToast("上传图像失败");
                return;
            }
            uploadAvatar(file);
        }
    }

    // 上传头像，再保存头像地址
    private void uploadAvatar(File file) {
        showWaitDialog();
        // parseNetworkResponse returns the raw body string, which onResponse then parses as JSON.
        OkHttpRequestor.getInstance().uploadFile(file, file.getName(), "UserImage", new com.zhy.http.okhttp.callback.Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissWaitDialog();
                Utils.showToast("上传图像失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Only a code equal to ErrorMsg.success yields imageUrl. Any other code replaces
                // the default message with the server's message. If the body cannot be parsed, or
                // imageUrl comes back empty, the toast shows the default or server message and
                // nothing is saved.
                String imageUrl = null;
                String message = "上传图像失败";
                try {
                    JSONObject json = new JSONObject(response);
                    if (ErrorMsg.success.getCode().equals(json.optString("code"))) {
                        imageUrl = json.optString("imageUrl", null);
                    } else {
                        message = json.optString("message", message);
                    }
                } catch (Exception ignored) {
                }
                if (StringUtils.isEmpty(imageUrl)) {
                    dismissWaitDialog();
                    Utils.showToast(message);
                    return;
                }
                // Second step: the uploaded URL is saved to the profile, and the refresh then
                // reloads the avatar into ivAvatar.
                ApiClient.getUpdateUserImage(imageUrl, new ResultCallback<ResponseMessage>() {
                    @Override
                    public void onSuccess(ResponseMessage response) {
                        refreshUserInfo();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        dismissWaitDialog();
                        Utils.showToast(errorMessage);
                    }
                });
            }
        });
    }

    // 刷新用户信息，个人中心回到前台时显示新的资料
    private void refreshUserInfo() {
        // Both branches close the wait dialog. On the success paths of the three save flows, this
        // is the only place it is closed. The views are refilled only when the refresh succeeds.
        UIHelper.refreshUserInfo(new ResultCallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                dismissWaitDialog();
                setUserInfo();
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissWaitDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so they stop ticking once the screen is destroyed.
        oldCodeTimer.cancel();
        newCodeTimer.cancel();
        super.onDestroy();
    }
}
