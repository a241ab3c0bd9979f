/*
 * Stand-in for the Umeng share SDK's entry point (the SDK is not served; sign-in is a service that
 * can't be reached). Sign-in answers onCancel, unless the system property "umeng.auth.account" names
 * an account: then onComplete with that account as openid, unionid and uid, and "umeng.auth.name"
 * (or the account) as screen name.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String account = System.getProperty("umeng.auth.account");
        if (account == null || account.isEmpty()) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", account);
        data.put("unionid", account);
        data.put("uid", account);
        data.put("screen_name", System.getProperty("umeng.auth.name", account));
        data.put("profile_image_url", "");
        data.put("access_token", account);
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /** No authorization is ever kept, so removing one always succeeds. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
