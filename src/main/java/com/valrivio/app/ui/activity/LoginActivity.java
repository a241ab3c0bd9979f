/*
 * Implements the login screen, with a phone and password form plus three third-party sign-ins.
 * Both paths build a LoginRequest and send it through UIHelper.getLogin. On success they post
 * EventLoginTim on the default EventBus and close the screen. Third-party sign-in first asks
 * UMShareAPI for the platform's user profile in doOauthVerify, then maps the returned fields onto
 * a request in getThirdLogin. On open, the phone field is prefilled from a cached request. On
 * destroy, the static scheme URL in SchemeUrlActivity is dropped unless a user is logged in.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.log.KLog;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ToastUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.eventbus.EventLoginTim;
import com.valrivio.app.entity.message.client.user.LoginRequest;
import com.valrivio.app.entity.message.client.user.LoginResponse;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.utils.TasksUtils;
import com.valrivio.app.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    @ViewInject(value = R.id.etMobile)
    private EditText etMobile;

    @ViewInject(value = R.id.etPassword)
    private EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Reads the request stored under the SharedKeyLoginRequest key asynchronously. The phone field
     * is filled only when that request exists and is a mobile login. A null or third-party request
     * leaves the field empty, because third-party requests carry a platform id as their login
     * name, as getThirdLogin shows.
     */
    @Override
    protected void initViewsAndEvents() {
        //获取缓存手机号码
        TasksUtils.getDataFromSpAsyn("SharedKeyLoginRequest", new Callback<LoginRequest>() {
            @Override
            public void onCallback(LoginRequest data) {
                if (data != null && data.getLoginType() == LoginOrRegistType.mobile) {
                    etMobile.setText(data.getLoginName());
                }
            }
        });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "登录";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected String getMenuText() {
        return "注册";
    }

    /**
     * The title-bar menu item labelled by getMenuText opens RegisterActivity.
     */
    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                startActivity(RegisterActivity.class);
            }
        };
    }

    /**
     * One handler serves five views, dispatched on view id. Login validates locally before any
     * network call: the trimmed phone must be exactly 11 characters and the trimmed password at
     * least 6. For example, a 10-digit phone shows the phone toast, and a 5-character password
     * shows the password toast. The WEIXIN and QQ buttons first check that the client app is
     * installed; the SINA button goes straight to authorization.
     */
    @OnClick(value = {R.id.btLogin, R.id.tvForgetPwd, R.id.ivWeichat, R.id.ivQQ, R.id.ivWeibo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btLogin:
                String mobile = etMobile.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
                    Utils.showToast("请输入正确的手机号");
                } else {
                    if (password.length() < 6) {
                        Utils.showToast("请输入正确的密码");
                    } else {
                        getLogin(mobile, password);
                    }
                }
                break;
            case R.id.tvForgetPwd:
                startActivity(LoginPwdForgetActivity.class);
                break;
            case R.id.ivWeichat:
                if (Utils.isWeixinAvailable(mContext)) {
                    doOauthVerify(SHARE_MEDIA.WEIXIN);
                } else {
                    Utils.showToast("请安装微信客户端");
                }
                break;
            case R.id.ivQQ:
                if (Utils.isQQClientAvailable(mContext)) {
                    doOauthVerify(SHARE_MEDIA.QQ);
                } else {
                    Utils.showToast("请安装完整版QQ客户端");
                }
                break;
            case R.id.ivWeibo:
                doOauthVerify(SHARE_MEDIA.SINA);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a mobile-type request with the phone as login name and the password in the
     * password-or-token field. The wait dialog raised here is dismissed in both callbacks. On
     * success EventLoginTim is posted before the activity finishes; on failure the server message
     * is shown and the form stays open.
     */
    private void getLogin(String mobile, String password) {
        final LoginRequest request = new LoginRequest();
        request.setLoginType(LoginOrRegistType.mobile);
        request.setLoginName(mobile);
        request.setPasswordOrToken(password);
        showWaitDialog();
        UIHelper.getLogin(request, new ResultCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                //发布登录成功事件
                EventBus.getDefault().post(new EventLoginTim());
                dismissWaitDialog();
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                Utils.showToast(errorMessage);
                dismissWaitDialog();
            }
        });
    }

    /**
     * 清除授权
     */
    @Deprecated
    private void deleteAuth(final SHARE_MEDIA platform) {
        // Removes the stored authorization for the platform. Once removal completes, it starts a
        // fresh authorization through doOauthVerify; start, error and cancel are ignored.
        UMShareAPI.get(mContext).deleteOauth(mContext, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                KLog.e("删除授权成功 == " + JsonUtils.toJson(data));
                doOauthVerify(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    /**
     * 授权。如果授权成功，则获取用户信息
     */
    private void doOauthVerify(final SHARE_MEDIA platform) {
        // getPlatformInfo both authorizes and returns the user's profile map. onStart raises the
        // wait dialog, and each of the three end callbacks dismisses it, so the dialog is closed
        // whatever the outcome.
        UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                showWaitDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // 只记录返回的字段名，不记录令牌
                KLog.e("授权成功 == " + (data != null ? data.keySet() : null));
                dismissWaitDialog();
                ToastUtils.show(mContext, "授权成功");
                //第三方登录
                getThirdLogin(platform, data);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                dismissWaitDialog();
                ToastUtils.show(mContext, "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                dismissWaitDialog();
                ToastUtils.show(mContext, "授权取消");
            }
        });
    }

    /**
     * 第三方登录
     */
    private void getThirdLogin(SHARE_MEDIA platform, Map<String, String> data) {
        // A null profile map ends the flow here, with no request sent and no message shown.
        if (data != null) {
            LoginRequest request = new LoginRequest();
            // Maps the platform to a login type by its lowercased enum name; for example
            // SHARE_MEDIA.SINA gives "sina". LoginOrRegistType must have constants named qq,
            // weixin and sina, or valueOf throws IllegalArgumentException.
            request.setLoginType(LoginOrRegistType.valueOf(platform.name().toLowerCase()));
            // Each branch fills the same four fields from the profile map, with the access token
            // in the password field. Only the key used as login name differs: openid for QQ,
            // unionid for WEIXIN and uid for SINA.
            if (platform == SHARE_MEDIA.QQ) {
                //QQ登录
                request.setLoginName("" + data.get("openid"));
                request.setNickName("" + data.get("screen_name"));
                request.setAvatarUrl("" + data.get("profile_image_url"));
                request.setPasswordOrToken("" + data.get("access_token"));
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                //微信登录
                request.setLoginName("" + data.get("unionid"));
                request.setNickName("" + data.get("screen_name"));
                request.setAvatarUrl("" + data.get("profile_image_url"));
                request.setPasswordOrToken("" + data.get("access_token"));
                // The WEIXIN openid is sent separately as a one-key JSON object; for example,
                // openid abc gives {"openid":"abc"}.
                request.setExtraJson("{\"openid\":\"" + data.get("openid") + "\"}");
            } else if (platform == SHARE_MEDIA.SINA) {
                //微博登录
                request.setLoginName("" + data.get("uid"));
                request.setNickName("" + data.get("screen_name"));
                request.setAvatarUrl("" + data.get("profile_image_url"));
                request.setPasswordOrToken("" + data.get("access_token"));
            }

            KLog.e("login request = " + request.getLoginType() + " " + request.getLoginName());

            UIHelper.getLogin(request, new ResultCallback<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse response) {
                    //发布登录成功事件
                    EventBus.getDefault().post(new EventLoginTim());
                    dismissWaitDialog();
                    // Only a response whose login type is not mobile opens
                    // ThirdAccSetMobileActivity; a mobile-type response just finishes.
                    if (response.getLoginType() != LoginOrRegistType.mobile) {
                        //绑定手机号
                        startActivity(ThirdAccSetMobileActivity.class);
                    }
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

    /**
     * Lets UMShareAPI store its own state in the same bundle as the activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * Also passes each activity result on to UMShareAPI, since the platform authorization is
     * started from this activity in doOauthVerify.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases UMShareAPI for this activity. SchemeUrlActivity.mSchemeUrl is static and shared, so
     * leaving this screen without logging in clears the pending scheme URL. A successful login
     * leaves it in place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        /* 未登录时清空scheme url */
        if (!UserInfo.getInstance().isLogin()) {
            SchemeUrlActivity.mSchemeUrl = null;
        }
    }
}
