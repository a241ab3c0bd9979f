/*
 * Stand-in for the Tencent IM SDK's message (the SDK is not served): its elements and send state.
 * Every message is written on this device, so each is the user's own.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    TIMMessageStatus status = TIMMessageStatus.Sending;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public TIMMessageStatus status() {
        return status;
    }

    public boolean isSelf() {
        return true;
    }

    List<TIMElem> elements() {
        return elements;
    }
}
