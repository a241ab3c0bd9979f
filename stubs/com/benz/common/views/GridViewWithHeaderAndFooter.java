// Stand-in for com.benz.common.views.GridViewWithHeaderAndFooter (outside UI library): a GridView with full-width header and footer rows.
package com.benz.common.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridViewWithHeaderAndFooter extends GridView {
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private final RowsAdapter mRows = new RowsAdapter();
    private int mColumns = 1;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view, Object data, boolean isSelectable) {
        mHeaders.add(new FullWidth(view));
        mRows.notifyDataSetChanged();
    }

    public void addFooterView(View view, Object data, boolean isSelectable) {
        mFooters.add(new FullWidth(view));
        mRows.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mRows.setInner(adapter);
        super.setAdapter(mRows);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int columns = Math.max(1, getNumColumns());
        if (columns != mColumns) {
            mColumns = columns;
            mRows.notifyDataSetChanged();
        }
    }

    /** Holds a header or footer and measures it across the whole grid although it sits in the first column. */
    private class FullWidth extends FrameLayout {
        FullWidth(View view) {
            super(view.getContext());
            addView(view);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** An empty cell beside a header or footer, as high as it, so the next row starts below it. */
    private static class Spacer extends View {
        View mRow;

        Spacer(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mRow.getMeasuredHeight());
        }
    }

    /** Each header and footer fills a row: the view in the first column, empty cells after it. */
    private class RowsAdapter extends BaseAdapter {
        private ListAdapter mInner;
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        void setInner(ListAdapter inner) {
            if (mInner != null) {
                mInner.unregisterDataSetObserver(mObserver);
            }
            mInner = inner;
            if (inner != null) {
                inner.registerDataSetObserver(mObserver);
            }
        }

        private int innerCount() {
            return mInner == null ? 0 : mInner.getCount();
        }

        /** Cells of the data, padded to whole rows so the footers start a row. */
        private int dataCells() {
            return (innerCount() + mColumns - 1) / mColumns * mColumns;
        }

        private int headerCells() {
            return mHeaders.size() * mColumns;
        }

        @Override
        public int getCount() {
            return headerCells() + dataCells() + mFooters.size() * mColumns;
        }

        @Override
        public Object getItem(int position) {
            int i = position - headerCells();
            return i >= 0 && i < innerCount() ? mInner.getItem(i) : null;
        }

        @Override
        public long getItemId(int position) {
            int i = position - headerCells();
            return i >= 0 && i < innerCount() ? mInner.getItemId(i) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            int i = position - headerCells();
            return i >= 0 && i < innerCount() && mInner.isEnabled(i);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return (mInner == null ? 1 : mInner.getViewTypeCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int i = position - headerCells();
            if (i >= 0 && i < innerCount()) {
                return mInner.getItemViewType(i);
            }
            return position % mColumns == 0 ? IGNORE_ITEM_VIEW_TYPE : getViewTypeCount() - 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int i = position - headerCells();
            if (i >= 0 && i < innerCount()) {
                return mInner.getView(i, convertView, parent);
            }
            View row = i < 0 ? mHeaders.get(position / mColumns) : mFooters.get((i - dataCells()) / mColumns);
            if (position % mColumns == 0) {
                return row;
            }
            Spacer spacer = convertView instanceof Spacer ? (Spacer) convertView : new Spacer(parent.getContext());
            spacer.mRow = row;
            return spacer;
        }
    }
}
