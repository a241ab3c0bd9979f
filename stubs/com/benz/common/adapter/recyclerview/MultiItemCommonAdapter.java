// Stand-in for com.benz.common.adapter.recyclerview.MultiItemCommonAdapter (outside UI library): a RecyclerView adapter with several row layouts.
package com.benz.common.adapter.recyclerview;

import android.content.Context;
import android.util.SparseIntArray;

import com.benz.common.adapter.abslistview.MultiItemTypeSupport;

import java.util.List;

public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;
    private final SparseIntArray mLayoutOfType = new SparseIntArray();

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> support) {
        super(context, datas, -1);
        mMultiItemTypeSupport = support;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        int type = mMultiItemTypeSupport.getItemViewType(position, item);
        mLayoutOfType.put(type, mMultiItemTypeSupport.getLayoutId(position, item));
        return type;
    }

    @Override
    protected int layoutIdOf(int viewType) {
        return mLayoutOfType.get(viewType);
    }
}
