// Stand-in for com.benz.common.adapter.abslistview.MultiItemCommonAdapter (outside UI library): a list adapter with several row layouts.
package com.benz.common.adapter.abslistview;

import android.content.Context;

import java.util.List;

public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, MultiItemTypeSupport<T> support, List<T> datas) {
        super(context, datas, -1);
        mMultiItemTypeSupport = support;
    }

    @Override
    public int getViewTypeCount() {
        return mMultiItemTypeSupport.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, getItem(position));
    }

    @Override
    protected int layoutIdAt(int position) {
        return mMultiItemTypeSupport.getLayoutId(position, getItem(position));
    }
}
