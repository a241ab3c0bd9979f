/*
 * Shows and changes which of three third-party accounts (the weixin, qq and sina login types) are
 * tied to the signed-in user's mobile number. Binding state lives in three boolean flags, filled
 * from a list passed in the intent or fetched from the server, and setUIDisplay repaints icons and
 * labels from those flags after each change. Tapping an unbound platform runs authorisation
 * through UMShareAPI, and its result feeds a bind request; tapping a bound one asks for
 * confirmation and sends an unbind request. Saved state, activity results and destruction are
 * forwarded to UMShareAPI so its authorisation flow can complete.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.log.KLog;
import com.benz.common.utils.ToastUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.user.MobileAccBindThirdAccRequest;
import com.valrivio.app.entity.message.client.user.QueryUserThirdAccListResponse;
import com.valrivio.app.entity.message.vo.UserThirdAccVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.utils.DialogUtil;
import com.valrivio.app.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

/**
 * 第三方账号设置页面
 */
public class ThirdAccSetActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.ivWeichat)
    private ImageView ivWeichat;

    @ViewInject(R.id.ivQQ)
    private ImageView ivQQ;

    @ViewInject(R.id.ivWeibo)
    private ImageView ivWeibo;

    @ViewInject(R.id.tvWeichat)
    private TextView tvWeichat;

    @ViewInject(R.id.tvQQ)
    private TextView tvQQ;

    @ViewInject(R.id.tvWeibo)
    private TextView tvWeibo;


    /**
     * Holds the list response from the intent or from the server; the rest of the screen reads
     * binding state from the flags below, not from this object.
     */
    private QueryUserThirdAccListResponse mUserThirdAccListResponse;

    /**
     * These flags start false, are set true by the loaded list or a successful bind, and are
     * cleared only by a successful unbind.
     */
    private boolean isBindWeichat; // 微信

    private boolean isBindQQ; // QQ

    private boolean isBindWeibo; // 微博



    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "第三方账号绑定";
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
    protected int getLayoutId() {
        return R.layout.activity_third_account;
    }

    @Override
    protected void initViewsAndEvents() {
        // A list the caller already loaded under the "QueryUserThirdAccListResponse" key skips the
        // network query; without it, the list is fetched from the server.
        mUserThirdAccListResponse = (QueryUserThirdAccListResponse)getIntent().
                getSerializableExtra("QueryUserThirdAccListResponse");

        if (mUserThirdAccListResponse != null){
            setUserThirdAccount(mUserThirdAccListResponse.getVoList());
        }else {
            getQueryUserThirdAccList();
        }
    }

    /**
     * 获取会员三方账号绑定列表
     */
    private void getQueryUserThirdAccList(){
        // Both callbacks dismiss the wait dialog, so it stays up only while the request is
        // outstanding.
        showWaitDialog();

        ApiClient.getQueryUserThirdAccList(new ResultCallback<QueryUserThirdAccListResponse>(){

            @Override
            public void onSuccess(QueryUserThirdAccListResponse userThirdAccListResponse) {
                dismissWaitDialog();
                mUserThirdAccListResponse = userThirdAccListResponse;

                setUserThirdAccount(userThirdAccListResponse.getVoList());
            }
            @Override
            public void onFailure(String msg) {
                dismissWaitDialog();
                // On failure the flags keep their false defaults and setUIDisplay is not called,
                // so the views show what the layout defines.
                Utils.showToast(msg);
            }
        });
    }

    private void setUserThirdAccount(List<UserThirdAccVo> vos){
        // Each entry with a non-null login type turns on the matching flag, and no flag is turned
        // off here. Null entries, null types and types other than weixin, qq and sina are skipped.
        // For example, a list holding only a qq entry shows QQ as bound and the other two as
        // unbound. A null or empty list leaves the flags unchanged and still repaints.
        if (vos != null && !vos.isEmpty()){
            for (UserThirdAccVo vo: vos) {
                if (vo != null && vo.getLoginType() != null){
                    switch (vo.getLoginType()){
                        case weixin:
                            isBindWeichat = true;
                            break;
                        case qq:
                            isBindQQ = true;
                            break;
                        case sina:
                            isBindWeibo = true;
                            break;
                    }
                }
            }
            setUIDisplay();
        }else {
            setUIDisplay();
        }
    }

    /**
     * For each platform, its flag picks a full-colour or disabled icon, a bound or unbound label,
     * and a dark or grey text colour. Every path that changes a flag calls this afterwards,
     * because the flags alone do not touch the views.
     */
    private void setUIDisplay(){
        ivWeichat.setImageResource(isBindWeichat ? R.drawable.login_btn_wechat : R.drawable.login_btn_wechat_disable);
        tvWeichat.setText(isBindWeichat ? "已绑定" : "未绑定");
        tvWeichat.setTextColor(mContext.getResources().getColor(isBindWeichat ? R.color.color_424242 : R.color.color_808080));
        ivQQ.setImageResource(isBindQQ ? R.drawable.login_btn_qq : R.drawable.login_btn_qq_disable);
        tvQQ.setText(isBindQQ ? "已绑定" : "未绑定");
        tvQQ.setTextColor(mContext.getResources().getColor(isBindQQ ? R.color.color_424242 : R.color.color_808080));
        ivWeibo.setImageResource(isBindWeibo ? R.drawable.login_btn_weibo : R.drawable.login_btn_weibo_disable);
        tvWeibo.setText(isBindWeibo ? "已绑定" : "未绑定");
        tvWeibo.setTextColor(mContext.getResources().getColor(isBindWeibo ? R.color.color_424242 : R.color.color_808080));
    }


    @OnClick({R.id.btWeichat,R.id.btQQ,R.id.btWeibo})
    @Override
    public void onClick(View v) {
         // A bound platform leads to the unbind confirmation. An unbound one starts authorisation,
         // after first checking that the WEIXIN or QQ client app is installed.
         switch (v.getId()){
             case R.id.btWeichat:
                 if (isBindWeichat){
                     showUnBindDialog(LoginOrRegistType.weixin);
                 }else {
                     if (Utils.isWeixinAvailable(mContext)){
                         doOauthVerify(SHARE_MEDIA.WEIXIN);
                     }else {
                         Utils.showToast("请安装微信客户端");
                     }
                 }

                 break;
             case R.id.btQQ:
                 if (isBindQQ){
                     showUnBindDialog(LoginOrRegistType.qq);
                 }else {
                     if (Utils.isQQClientAvailable(mContext)){
                         doOauthVerify(SHARE_MEDIA.QQ);
                     }else {
                         Utils.showToast("请安装完整版QQ客户端");
                     }
                 }

                 break;
             case R.id.btWeibo:
                 if (isBindWeibo){
                     showUnBindDialog(LoginOrRegistType.sina);
                 }else {
                     // SINA authorisation starts without the installed-client check that the other
                     // two branches make.
                     doOauthVerify(SHARE_MEDIA.SINA);
                 }

                 break;
         }


    }

    /**
     * 解绑提示
     */
    private void showUnBindDialog(final LoginOrRegistType loginRegistType){
        // The prompt embeds the type's memo. Cancelling does nothing; only confirming sends the
        // unbind request for the current user's mobile number.
        DialogUtil.showDialog(mContext, "您是否要解除" + loginRegistType.getMemo() + "绑定？", new
                OnDialogClickListener() {
            @Override
            public void onCancel(View view) {
            }

            @Override
            public void onConfirm(View view) {
                getThirdAccountUnBindMobile(UserInfo.getInstance().getMobile(), loginRegistType);
            }
        });
    }

    /**
     * 第三方解绑
     */
    private void getThirdAccountUnBindMobile(String mobileNo, final LoginOrRegistType loginRegistType){
        showWaitDialog();

        ApiClient.getThirdAccountUnBindMobile(mobileNo,loginRegistType,new ResultCallback<ResponseMessage>(){

            @Override
            public void onSuccess(ResponseMessage data) {
                dismissWaitDialog();
                // Only the flag of the type that was unbound is cleared, using the type captured
                // from the dialog rather than anything in the response.
                switch (loginRegistType){
                    case weixin:
                        isBindWeichat = false;
                        break;
                    case qq:
                        isBindQQ = false;
                        break;
                    case sina:
                        isBindWeibo = false;
                        break;
                }
                setUIDisplay();
            }

            @Override
            public void onFailure(String msg) {
                 dismissWaitDialog();
                 Utils.showToast(msg);
            }
        });
    }


    /**
     * 第三方登录授权
     */
    private void doOauthVerify(final SHARE_MEDIA platform) {
        // getPlatformInfo runs the platform's authorisation with this activity as host. onStart
        // raises the wait dialog and each of the three ending callbacks dismisses it, but only
        // onComplete goes on to the bind request.
        UMShareAPI.get(mContext).getPlatformInfo(this,platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showWaitDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                KLog.e("授权成功 == " + share_media);
                dismissWaitDialog();
                ToastUtils.show(mContext, "授权成功");
                // The platform passed to doOauthVerify, not the callback's share_media, decides
                // how getThirdBind reads the returned map.
                getThirdBind(platform, map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                dismissWaitDialog();
                ToastUtils.show(mContext, "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                dismissWaitDialog();
                ToastUtils.show(mContext, "授权取消");
            }
        } );
    }



    /**
     * 三方账号绑定
     */
    private void getThirdBind(final SHARE_MEDIA platform, Map<String, String> authInfo){

        // A null map ends the flow with no request and no message.
        if (authInfo != null){
            MobileAccBindThirdAccRequest request = new MobileAccBindThirdAccRequest();
            // Lowercasing the enum name gives the login type: SHARE_MEDIA.SINA becomes "sina" and
            // so LoginOrRegistType.sina. This needs a matching constant for each platform offered
            // here, since valueOf throws for an unknown name.
            request.setLoginType(LoginOrRegistType.valueOf(platform.name().toLowerCase()));
            request.setMobileNo(UserInfo.getInstance().getMobile());

            // Each platform uses a different map key as the account identifier (openid, unionid or
            // uid). The "" + prefix turns a missing key into the text "null" instead of a null
            // field.
            if (platform == SHARE_MEDIA.QQ){
                request.setLoginName("" + authInfo.get("openid"));
                request.setNickName( "" + authInfo.get("screen_name"));
                request.setAvatarUrl( "" + authInfo.get("profile_image_url"));
                request.setPasswordOrToken("" + authInfo.get("access_token"));
            }else if (platform == SHARE_MEDIA.WEIXIN){
                request.setLoginName("" + authInfo.get("unionid"));
                request.setNickName("" + authInfo.get("screen_name"));
                request.setAvatarUrl("" + authInfo.get("profile_image_url"));
                request.setPasswordOrToken("" + authInfo.get("access_token"));
                // WEIXIN also sends its openid, wrapped by string concatenation into a one-field
                // JSON object such as {"openid":"abc"}.
                request.setExtraJson("{\"openid\":\"" + authInfo.get("openid") + "\"}");
            }else if (platform == SHARE_MEDIA.SINA){
                request.setLoginName("" + authInfo.get("uid"));
                request.setNickName("" + authInfo.get("screen_name"));
                request.setAvatarUrl("" + authInfo.get("profile_image_url"));
                request.setPasswordOrToken("" + authInfo.get("access_token"));
            }

            KLog.e("MobileAccBindThirdAccRequest platform = " + platform);
            ApiClient.getMobileAccBindThirdAcc(request, new ResultCallback<ResponseMessage>() {
                @Override
                public void onSuccess(ResponseMessage data) {
                    dismissWaitDialog();
                    // On success only the flag of the platform just bound is set and the views
                    // repainted; a failure leaves every flag as it was and only shows the server
                    // message.
                    if (platform == SHARE_MEDIA.QQ){
                        isBindQQ = true;
                        Utils.showToast("绑定QQ成功");
                    }else if (platform == SHARE_MEDIA.WEIXIN){
                        isBindWeichat = true;
                        Utils.showToast("绑定微信成功");
                    }else if (platform == SHARE_MEDIA.SINA){
                        isBindWeibo = true;
                        Utils.showToast("绑定微博成功");
                    }
                    setUIDisplay();
                }
                @Override
                public void onFailure(String msg) {
                    dismissWaitDialog();
                    Utils.showToast(msg);
                }
            });
        }
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI write its own state into the same bundle as the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passing the result on lets UMShareAPI finish an authorisation begun in doOauthVerify and
        // deliver the outcome to the listener there.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources held for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

}
