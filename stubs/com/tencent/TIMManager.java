/*
 * Stand-in for the Tencent IM SDK's entry point (the SDK is not served; no IM server can be reached):
 * login succeeds locally, conversations live in memory until logout, and deliver() stands in for the
 * server bringing a peer's message.
 */
package com.tencent;

import com.valrivio.app.logic.timchat.utils.Foreground;

import java.util.HashMap;
import java.util.Map;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private String loginUser;
    private TIMOfflinePushListener offlinePushListener;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Gets the messages deliver() brings while no screen of the app is in front. */
    public synchronized void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    /**
     * In place of the IM server: a message from peer arrives in the C2C conversation with that peer, as not
     * the user's own. While no screen of the app is in front it also goes to the offline-push listener, to be
     * notified; its text, if it has one, is the notification's content.
     */
    public void deliver(String peer, TIMMessage message) {
        message.self = false;
        getConversation(TIMConversationType.C2C, peer).add(message);
        TIMOfflinePushListener listener;
        synchronized (this) {
            listener = offlinePushListener;
        }
        if (listener != null && !Foreground.isForeground()) {
            TIMElem elem = message.getElement(0);
            String content = elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : "[新消息]";
            listener.handleNotification(new TIMOfflinePushNotification(content, TIMGroupReceiveMessageOpt.ReceiveAndNotify));
        }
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
