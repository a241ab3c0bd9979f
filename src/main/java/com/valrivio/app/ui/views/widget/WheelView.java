/*
 * Draws a vertical text wheel and turns touch gestures into a pixel scroll position. Every change
 * of position goes through setScrollPos, which clamps the position, rounds it to the nearest row
 * and notifies listeners when that row changes. Flings and tap animations run on a Scroller that
 * computeScroll advances frame by frame. When a touch or a fling ends off a row boundary,
 * scrollToItem animates to the row's exact offset. The adapter supplies the row count and texts
 * for measuring and drawing.
 */
package com.valrivio.app.ui.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.valrivio.app.ui.views.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖向显示 visibleItems 行，中间一行是当前项。
 * Dragging, flinging and tapping a row move the current item; every change is reported to the
 * changing listeners. The scroll position is kept in pixels, row i centred at i * itemHeight.
 */
public class WheelView extends View {
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int CURRENT_TEXT_COLOR = 0xFF333333;
    private static final int CENTER_BG_COLOR = 0xFFF2F2F2;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    /**
     * May be null; getItemsCount then reports zero, which makes touch handling and drawing do
     * nothing.
     */
    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    /**
     * Pixel offset of the wheel, kept between 0 and maxScrollPos; currentItem is its rounded row.
     */
    private int scrollPos = 0;
    /**
     * Fixed at 2.4 times the 16sp text size, so rows scale with the user's font setting.
     */
    private final int itemHeight;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        // Example: at 3 pixels per sp the text is 48px and the row is round(115.2) = 115px.
        itemHeight = Math.round(textSize * 2.4f);
        textPaint.setTextSize(textSize);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize * 1.1f);
        currentPaint.setColor(CURRENT_TEXT_COLOR);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running fling or snap so a new touch takes hold of the wheel at its
                // current spot.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises scrollPos and
                // brings later rows to the centre.
                setScrollPos(scrollPos + Math.round(distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because an upward fling has negative velocityY yet
                // should move toward later rows; the scroller's range is kept within the list.
                scroller.fling(0, scrollPos, 0, Math.round(-velocityY), 0, 0, 0, maxScrollPos());
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Counts whole rows from the centre to the tap. Example: height 575, row 115, tap
                // at y 400 gives round(0.98) = 1, so the next row is selected.
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                scrollToItem(currentItem + rows);
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        // The current item stays where it was unless the new list is shorter; nothing is reported.
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        // The position is set directly instead of through setScrollPos, so no listener hears about
        // this.
        scrollPos = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Jumps to index (clamped to the list), reporting the change if the item differs.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        // setScrollPos clamps the index, so an out-of-range index lands on the first or last row
        // without an animation.
        setScrollPos(index * itemHeight);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int maxScrollPos() {
        // Offset of the last row; 10 items at 115px give 1035, and an empty list gives 0.
        return Math.max(0, getItemsCount() - 1) * itemHeight;
    }

    private void setScrollPos(int pos) {
        scrollPos = Math.max(0, Math.min(pos, maxScrollPos()));
        // Rounds to the nearest row: with 115px rows, 172 gives 1.496 and row 1, while 173 gives
        // 1.504 and row 2.
        int item = Math.round(scrollPos / (float) itemHeight);
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, item);
            }
        }
    }

    /**
     * Animates to the row index, clamped to the list.
     */
    private void scrollToItem(int index) {
        // Clamps in pixels instead of by index, so taps beyond either end animate only to the
        // first or last row.
        int target = Math.max(0, Math.min(index * itemHeight, maxScrollPos()));
        scroller.forceFinished(true);
        if (target != scrollPos) {
            // 200ms animation; when the wheel already sits on the target, nothing starts and no
            // snap is needed.
            scroller.startScroll(0, scrollPos, 0, target - scrollPos, 200);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame's position goes through setScrollPos, so the row changes during an
            // animation are reported as they happen.
            setScrollPos(scroller.getCurrY());
            if (scroller.isFinished()) {
                // A fling stops anywhere: settle on the nearest row.
                scrollToItem(currentItem);
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are consumed without moving anything.
        if (getItemsCount() == 0) {
            return true;
        }
        // Stops a scrolling parent from taking over vertical drags that start on the wheel.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // The detector runs first, so a fling begun on ACTION_UP leaves the scroller busy, and the
        // snap is left to computeScroll when the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            scrollToItem(currentItem);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        // Width comes from the widest text in the larger current-item paint, so the wheel does not
        // grow when the selection moves.
        for (int i = 0; i < getItemsCount(); i++) {
            CharSequence text = adapter.getItemText(i);
            if (text != null) {
                width = Math.max(width, Math.round(currentPaint.measureText(text.toString())));
            }
        }
        // One row height of extra width keeps space around the widest text.
        width += itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        bgPaint.setColor(CENTER_BG_COLOR);
        canvas.drawRect(0, top, width, top + itemHeight, bgPaint);
        bgPaint.setColor(LINE_COLOR);
        canvas.drawLine(0, top, width, top, bgPaint);
        canvas.drawLine(0, top + itemHeight, width, top + itemHeight, bgPaint);

        // Draws one row beyond each half of the visible area so partly visible rows at the edges
        // still appear; 5 visible rows give 3.
        int half = visibleItems / 2 + 1;
        int first = Math.max(0, scrollPos / itemHeight - half);
        int last = Math.min(getItemsCount() - 1, scrollPos / itemHeight + half);
        for (int i = first; i <= last; i++) {
            CharSequence text = adapter.getItemText(i);
            if (text == null) {
                continue;
            }
            Paint paint = i == currentItem ? currentPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Row i is centred at i * itemHeight in scroll space, shifted so that scrollPos lines
            // up with the view's centre.
            float rowCenter = centerY + i * itemHeight - scrollPos;
            // Subtracting half of ascent plus descent puts the glyphs' vertical middle on the row
            // centre.
            canvas.drawText(text.toString(), width / 2f, rowCenter - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
