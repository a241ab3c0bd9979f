/*
 * Adapts a list of Message objects to chat rows inflated from item_message. getView reuses a
 * recycled row and the ViewHolder stored in its tag, or inflates a new row and looks up both
 * sides' panels, bubbles and status views once. What the row shows is then left to the item's own
 * showMessage. ViewHolder is the contract shared between this adapter and the Message subclasses.
 */
package com.valrivio.app.logic.timchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valrivio.app.R;
import com.valrivio.app.logic.timchat.entity.Message;

import java.util.List;

/**
 * 聊天列表: one row per Message, which draws itself into the row's ViewHolder.
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    /**
     * The list is kept by ArrayAdapter. The resource id goes unused for view creation because
     * getView below inflates item_message itself.
     */
    public ChatAdapter(Context context, List<Message> objects) {
        super(context, R.layout.item_message, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // convertView is null only for a row that has not been created yet. A recycled row already
        // carries its ViewHolder as its tag, which saves the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_message, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.leftPanel = convertView.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = convertView.findViewById(R.id.rightPanel);
            viewHolder.leftMessage = (LinearLayout) convertView.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = (LinearLayout) convertView.findViewById(R.id.rightMessage);
            viewHolder.leftRecommend = (LinearLayout) convertView.findViewById(R.id.leftRecommend);
            viewHolder.rightRecommend = (LinearLayout) convertView.findViewById(R.id.rightRecommend);
            viewHolder.sending = (ProgressBar) convertView.findViewById(R.id.sending);
            viewHolder.error = (ImageView) convertView.findViewById(R.id.sendError);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The stand-in's TIMMessage carries no time, and no message type reads this yet.
        getItem(position).showMessage(viewHolder, getContext(), 0);
        return convertView;
    }

    /**
     * Holds every view a Message may touch. The fields are public because Message and its
     * subclasses set their visibility and contents directly.
     */
    public static class ViewHolder {
        public View leftPanel;
        public View rightPanel;
        public LinearLayout leftMessage;
        public LinearLayout rightMessage;
        public LinearLayout leftRecommend;
        public LinearLayout rightRecommend;
        public ProgressBar sending;
        public ImageView error;
    }
}
