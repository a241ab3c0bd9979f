/*
 * A text chat message, built either around a received TIMMessage or from typed text. Both
 * constructors leave the text in element 0, where getSummary reads it and showMessage draws it as
 * one 15sp text view.
 */
package com.valrivio.app.logic.timchat.entity;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.valrivio.app.R;
import com.valrivio.app.logic.timchat.adapter.ChatAdapter;

/**
 * Wraps one TIMTextElem as element 0: a plain text bubble.
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Creates an outgoing message whose only element is the text, so the cast in getSummary holds.
     */
    public TextMessage(String text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context, long lastMessageTime) {
        // Clearing first is needed because a recycled row may still hold another message's bubble
        // contents and click listeners.
        clearView(viewHolder);
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(context.getResources().getColor(R.color.color_424242));
        textView.setText(getSummary());
        getBubbleView(viewHolder, false).addView(textView);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // Precondition: element 0 must be a TIMTextElem, otherwise this cast throws
        // ClassCastException.
        return ((TIMTextElem) message.getElement(0)).getText();
    }

    /**
     * Text has no file to store, so saving does nothing.
     */
    @Override
    public void save() {
    }
}
