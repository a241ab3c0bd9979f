// Stand-in for com.benz.common.adapter.recyclerview.divider.DividerItemDecoration (outside UI library): draws the dividers a lookup gives below and beside each row.
package com.benz.common.adapter.recyclerview.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private DividerLookup mDividerLookup;

    public interface DividerLookup {
        /** The vertical line right of the row at position, or null. */
        Divider getVerticalDivider(int position);

        /** The horizontal line below the row at position, or null. */
        Divider getHorizontalDivider(int position);
    }

    public void setDividerLookup(DividerLookup lookup) {
        mDividerLookup = lookup;
    }

    /** Lists get the line between rows only; grids get both. */
    private Divider horizontal(RecyclerView parent, int position) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean sideways = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
        return mDividerLookup == null || position < 0 || sideways ? null : mDividerLookup.getHorizontalDivider(position);
    }

    private Divider vertical(RecyclerView parent, int position) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean list = lm instanceof LinearLayoutManager && !(lm instanceof android.support.v7.widget.GridLayoutManager)
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
        return mDividerLookup == null || position < 0 || list ? null : mDividerLookup.getVerticalDivider(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Divider h = horizontal(parent, position);
        Divider v = vertical(parent, position);
        outRect.set(0, 0, v != null ? v.size : 0, h != null ? h.size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Divider h = horizontal(parent, position);
            Divider v = vertical(parent, position);
            int right = child.getRight() + (v != null ? v.size : 0);
            if (h != null) {
                mPaint.setColor(h.color);
                c.drawRect(child.getLeft(), child.getBottom(), right, child.getBottom() + h.size, mPaint);
            }
            if (v != null) {
                mPaint.setColor(v.color);
                c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), mPaint);
            }
        }
    }
}
