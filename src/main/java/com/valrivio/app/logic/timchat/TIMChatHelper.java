package com.valrivio.app.logic.timchat;

import android.content.Context;

import com.benz.common.log.KLog;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.eventbus.EventUnreadMsg;
import com.valrivio.app.entity.message.client.user.GetTimUserSigResponse;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 腾讯云通信: initialisation and login of the chat user. The user signs in as their user id with
 * the signature the backend issues; the UserInfo flags record both steps.
 */
public class TIMChatHelper {

    private static final TIMChatHelper instance = new TIMChatHelper();

    public static TIMChatHelper getInstance() {
        return instance;
    }

    /**
     * The stand-in SDK needs no set-up beyond its singleton, so this only records that it is ready.
     */
    public void initTim(Context context) {
        UserInfo.getInstance().setInitTim(true);
    }

    /**
     * Logs in to chat; the callback gets whether it worked. The signature is fetched once per app
     * login (UIHelper.getLogin clears it) and kept in UserInfo.
     */
    public void getTimLogin(final Callback<Boolean> callback) {
        if (!UserInfo.getInstance().isLogin()) {
            callback.onCallback(false);
            return;
        }
        if (UserInfo.getInstance().getTimUserSig() != null) {
            loginTim(UserInfo.getInstance().getTimUserSig(), callback);
            return;
        }
        ApiClient.getTimUserSig(new ResultCallback<GetTimUserSigResponse>() {
            @Override
            public void onSuccess(GetTimUserSigResponse response) {
                UserInfo.getInstance().setTimUserSig(response.getUserSig());
                loginTim(response.getUserSig(), callback);
            }

            @Override
            public void onFailure(String msg) {
                KLog.e("获取TIM签名失败: " + msg);
                callback.onCallback(false);
            }
        });
    }

    private void loginTim(String userSig, final Callback<Boolean> callback) {
        TIMManager.getInstance().login(String.valueOf(UserInfo.getInstance().getUserId()), userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                KLog.e("TIM登录失败: " + code + " " + desc);
                UserInfo.getInstance().setLoginTim(false);
                callback.onCallback(false);
            }

            @Override
            public void onSuccess() {
                UserInfo.getInstance().setLoginTim(true);
                callback.onCallback(true);
            }
        });
    }

    /**
     * Tells the screens that show the unread badge to read it again.
     */
    public void getUnreadMsgCount() {
        EventBus.getDefault().post(new EventUnreadMsg());
    }
}
