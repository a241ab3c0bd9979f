/*
 * Stand-in for the Umeng push SDK's agent (the SDK is not served; the push service can't be reached):
 * settings are taken and dropped, but the tap handler is kept for whoever delivers a tap; register() reports
 * the failure, enable() never registers, and no message or notification tap arrives by itself.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;
    private UmengNotificationClickHandler clickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setPushCheck(boolean check) {
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "push service unreachable");
    }

    public void enable(IUmengRegisterCallback callback) {
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    /** No push server: the alias is dropped. */
    public void addAlias(String alias, String type, Object callback) {
    }

    public void deleteAlias(String alias, String type, Object callback) {
    }
}
