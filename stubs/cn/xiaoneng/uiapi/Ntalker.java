/*
 * Stand-in for the Xiaoneng customer-service SDK (the SDK is not served; its service can't be
 * reached): setup and login answer 0 (done), a chat window can't be opened.
 */
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {

    /** Returned by startChat: no customer-service chat can be reached. */
    public static final int ERROR_UNREACHABLE = 601;

    private static final Ntalker INSTANCE = new Ntalker();

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public int initSDK(Context context, String siteId, String sdkKey) {
        return 0;
    }

    public void enableDebug(boolean debug) {
    }

    public int login(String userId, String userName, int userLevel) {
        return 0;
    }

    public int startChat(Context context, String settingId, String groupName, String kefuId, String kefuName,
                         ChatParamsBody params) {
        return ERROR_UNREACHABLE;
    }

    public int startChat(Context context, String settingId, String groupName, String kefuId, String kefuName,
                         ChatParamsBody params, boolean showSettings) {
        return ERROR_UNREACHABLE;
    }
}
