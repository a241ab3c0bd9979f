package com.valrivio.app.logic.timchat.entity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.valrivio.app.logic.timchat.adapter.ChatAdapter;

/**
 * 聊天消息: wraps one TIMMessage and draws it into a ChatAdapter row. Own messages use the right
 * side of the row, received ones the left; each side has a plain bubble and a bubble for
 * recommendation cards.
 */
public abstract class Message {

    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context, long lastMessageTime);

    public abstract String getSummary();

    public abstract void save();

    /**
     * Empties both sides' bubbles and drops their click listeners: rows are recycled.
     */
    protected void clearView(ChatAdapter.ViewHolder viewHolder) {
        for (LinearLayout bubble : new LinearLayout[]{viewHolder.leftMessage, viewHolder.rightMessage,
                viewHolder.leftRecommend, viewHolder.rightRecommend}) {
            bubble.removeAllViews();
            bubble.setOnClickListener(null);
            bubble.setClickable(false);
        }
    }

    /**
     * The plain bubble of this message's side, shown alone. A media bubble has no padding, so a
     * picture fills it.
     */
    protected LinearLayout getBubbleView(ChatAdapter.ViewHolder viewHolder, boolean isMedia) {
        LinearLayout bubble = showSide(viewHolder, false);
        int padding = isMedia ? 0 : (int) (10 * bubble.getResources().getDisplayMetrics().density);
        bubble.setPadding(padding, padding, padding, padding);
        return bubble;
    }

    /**
     * The recommendation-card bubble of this message's side, shown alone.
     */
    protected LinearLayout getBubbleViewSelfRecommend(ChatAdapter.ViewHolder viewHolder) {
        return showSide(viewHolder, true);
    }

    /**
     * Sending shows the progress, a failed send the error mark; only own messages have either.
     */
    protected void showStatus(ChatAdapter.ViewHolder viewHolder) {
        TIMMessageStatus status = message.status();
        boolean self = message.isSelf();
        viewHolder.sending.setVisibility(self && status == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        viewHolder.error.setVisibility(self && status == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
    }

    private LinearLayout showSide(ChatAdapter.ViewHolder viewHolder, boolean recommend) {
        boolean self = message.isSelf();
        viewHolder.rightPanel.setVisibility(self ? View.VISIBLE : View.GONE);
        viewHolder.leftPanel.setVisibility(self ? View.GONE : View.VISIBLE);
        LinearLayout plain = self ? viewHolder.rightMessage : viewHolder.leftMessage;
        LinearLayout card = self ? viewHolder.rightRecommend : viewHolder.leftRecommend;
        plain.setVisibility(recommend ? View.GONE : View.VISIBLE);
        card.setVisibility(recommend ? View.VISIBLE : View.GONE);
        return recommend ? card : plain;
    }
}
