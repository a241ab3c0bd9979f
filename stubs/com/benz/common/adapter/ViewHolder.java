// Stand-in for com.benz.common.adapter.ViewHolder (outside UI library): one row's holder for the list and recycler adapters.
package com.benz.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final int mLayoutId;
    /** Data index of the row, set on each bind. */
    int mPosition;
    /** Rows in front of the data (a recycler header), taken off the adapter position. */
    int mHeaderCount;

    public ViewHolder(View itemView, int layoutId) {
        super(itemView);
        mLayoutId = layoutId;
        itemView.setTag(this);
    }

    /** The holder of an AbsListView row: convertView is reused when it was made from the same layout. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder = convertView != null && convertView.getTag() instanceof ViewHolder
                ? (ViewHolder) convertView.getTag() : null;
        if (holder == null || holder.mLayoutId != layoutId) {
            holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false), layoutId);
        }
        holder.mPosition = position;
        return holder;
    }

    public void setPosition(int position, int headerCount) {
        mPosition = position;
        mHeaderCount = headerCount;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    /** Index of the row's item in the adapter's data, still right after rows above it moved. */
    public int getRealPosition() {
        int p = getAdapterPosition();
        return p == RecyclerView.NO_POSITION ? mPosition : p - mHeaderCount;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
