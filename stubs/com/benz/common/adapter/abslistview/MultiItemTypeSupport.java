// Stand-in for com.benz.common.adapter.abslistview.MultiItemTypeSupport (outside UI library): picks a row's layout and view type.
package com.benz.common.adapter.abslistview;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int position, T item);

    int getViewTypeCount();

    int getItemViewType(int position, T item);
}
