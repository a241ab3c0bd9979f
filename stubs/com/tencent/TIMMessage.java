/*
 * Stand-in for the Tencent IM SDK's message (the SDK is not served): its elements and send state.
 * A message written on this device is the user's own; one that TIMManager.deliver brings from a peer is not.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    TIMMessageStatus status = TIMMessageStatus.Sending;
    boolean self = true;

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
        return self;
    }

    List<TIMElem> elements() {
        return elements;
    }
}
