// Stand-in for com.benz.common.adapter.recyclerview.OnItemClickListener (outside UI library): row clicks of the recycler adapters.
package com.benz.common.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T item, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T item, int position);
}
