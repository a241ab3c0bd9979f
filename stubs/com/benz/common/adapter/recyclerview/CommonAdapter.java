// Stand-in for com.benz.common.adapter.recyclerview.CommonAdapter (outside UI library): a RecyclerView adapter of one row layout.
package com.benz.common.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.benz.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas != null ? datas : new ArrayList<T>();
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    /** Layout of rows of this view type. */
    protected int layoutIdOf(int viewType) {
        return mLayoutId;
    }

    /** Rows shown in front of the data. */
    protected int headerCount() {
        return 0;
    }

    /** The data index of an adapter position. */
    protected int dataIndex(int position) {
        return position - headerCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        int layoutId = layoutIdOf(viewType);
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false), layoutId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = dataIndex(holder.getAdapterPosition());
                if (mOnItemClickListener != null && i >= 0 && i < mDatas.size()) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(i), i);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int i = dataIndex(holder.getAdapterPosition());
                return mOnItemClickListener != null && i >= 0 && i < mDatas.size()
                        && mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(i), i);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int i = dataIndex(position);
        holder.setPosition(i, position - i);
        convert(holder, mDatas.get(i));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void clearAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /** Appends the items; null adds nothing. */
    public void addAll(List<T> items) {
        if (items != null && items != mDatas) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        if (items != mDatas) {
            mDatas.clear();
        }
        addAll(items);
    }
}
