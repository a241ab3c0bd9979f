/*
 * Stand-in for the Tencent IM SDK's entry point (the SDK is not served; no IM server can be reached):
 * login succeeds locally, conversations live in memory until logout.
 */
package com.tencent;

import java.util.HashMap;
import java.util.Map;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** No IM server can be reached, so no offline push ever arrives for the listener. */
    public void setOfflinePushListener(TIMOfflinePushListener listener) {
    }

    public synchronized void login(String identifier, String userSig, TIMCallBack callBack) {
        loginUser = identifier;
        callBack.onSuccess();
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized void logout() {
        loginUser = null;
        conversations.clear();
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation conversation = conversations.get(type + "/" + peer);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(type + "/" + peer, conversation);
        }
        return conversation;
    }
}
