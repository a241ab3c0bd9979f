// Stand-in for com.benz.common.adapter.abslistview.CommonAdapter (outside UI library): a list adapter of one row layout.
package com.benz.common.adapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.benz.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas != null ? datas : new ArrayList<T>();
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected int layoutIdAt(int position) {
        return mLayoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutIdAt(position), position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public void clearAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /** Appends the items; null adds nothing. */
    public void addAll(List<T> items) {
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        if (items != mDatas) {
            mDatas.clear();
        }
        addAll(items == mDatas ? null : items);
    }
}
