// Stand-in for com.benz.common.adapter.recyclerview.support.SectionedSpanSizeLookup (outside UI library): section title rows take a whole grid row.
package com.benz.common.adapter.recyclerview.support;

import android.support.v7.widget.GridLayoutManager;

public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final SectionAdapter<?> mAdapter;
    private final GridLayoutManager mLayoutManager;

    public SectionedSpanSizeLookup(SectionAdapter<?> adapter, GridLayoutManager layoutManager) {
        mAdapter = adapter;
        mLayoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return mAdapter.isSectionHeader(position) ? mLayoutManager.getSpanCount() : 1;
    }
}
