/*
 * Stand-in for the Tencent IM SDK's conversation (the SDK is not served; no IM server can be reached):
 * a local, in-memory conversation. Sent messages, and those TIMManager.deliver brings from the peer, are
 * stored and listed.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            msg.status = TIMMessageStatus.SendFail;
            callBack.onError(6014, "not logged in");
            return;
        }
        add(msg);
        callBack.onSuccess(msg);
    }

    /** Stores a message the server has taken: its images are uploaded. */
    void add(TIMMessage msg) {
        for (TIMElem elem : msg.elements()) {
            if (elem instanceof TIMImageElem) {
                ((TIMImageElem) elem).uploaded();
            }
        }
        msg.status = TIMMessageStatus.SendSucc;
        synchronized (messages) {
            messages.add(msg);
        }
    }

    /** Up to count stored messages older than lastMsg (or the newest, when it is null), newest first. */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (messages) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        callBack.onSuccess(result);
    }
}
