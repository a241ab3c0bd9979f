// Stand-in for com.benz.common.adapter.recyclerview.support.SectionAdapter (outside UI library): a RecyclerView adapter with a title row before each section.
package com.benz.common.adapter.recyclerview.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionAdapter<T> extends CommonAdapter<T> {
    private static final int TYPE_SECTION = Integer.MIN_VALUE;
    private final SectionSupport<T> mSectionSupport;
    /** Adapter positions of the title rows, ascending. */
    private final List<Integer> mSections = new ArrayList<>();

    public SectionAdapter(Context context, int layoutId, List<T> datas, SectionSupport<T> sectionSupport) {
        super(context, datas, layoutId);
        mSectionSupport = sectionSupport;
        findSections();
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                findSections();
            }
        });
    }

    private void findSections() {
        mSections.clear();
        String last = null;
        for (int i = 0; i < mDatas.size(); i++) {
            String title = mSectionSupport.getTitle(mDatas.get(i));
            if (i == 0 || (title == null ? last != null : !title.equals(last))) {
                mSections.add(i + mSections.size());
            }
            last = title;
        }
    }

    public boolean isSectionHeader(int position) {
        return mSections.contains(position);
    }

    @Override
    protected int dataIndex(int position) {
        int before = 0;
        for (int s : mSections) {
            if (s <= position) {
                before++;
            }
        }
        return position - before;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + mSections.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_SECTION : 0;
    }

    @Override
    protected int layoutIdOf(int viewType) {
        return viewType == TYPE_SECTION ? mSectionSupport.sectionHeaderLayoutId() : mLayoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType == TYPE_SECTION) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setClickable(false);
            holder.itemView.setLongClickable(false);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (isSectionHeader(position)) {
            holder.setText(mSectionSupport.sectionTitleTextViewId(),
                    mSectionSupport.getTitle(mDatas.get(dataIndex(position + 1))));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
