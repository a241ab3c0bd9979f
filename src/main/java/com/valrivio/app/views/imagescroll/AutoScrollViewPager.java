/*
 * Turns a ViewPager's pages on a timer: startAutoScroll posts a repeating task on a main-thread
 * Handler, each run of which advances one page and posts itself again after interval milliseconds,
 * until stopAutoScroll removes it. A finger-down pauses the timer only if it was running, and the
 * matching finger-up or cancel resumes it. At construction a reflective swap puts a
 * DurationScroller into the pager, so the duration of every page scroll can be scaled.
 */
package com.valrivio.app.views.imagescroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 自动轮播ViewPager: turns to the next page every interval while started, and back to the first
 * page after the last. A touch pauses the turning until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Milliseconds between page turns and before the first one; a change is picked up the next
     * time the task is posted.
     */
    private long interval = 1500;
    private boolean isAutoScroll;
    /**
     * Set only when a finger-down paused a running timer, so a finger-up restarts exactly those
     * timers and never one that was stopped in code.
     */
    private boolean isStoppedByTouch;
    private boolean isBorderAnimation = true;
    /**
     * Stays null if the reflective swap failed, which turns setScrollDurationFactor into a no-op.
     */
    private DurationScroller scroller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setViewPagerScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScroller();
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing any pending run first keeps repeated start calls from stacking tasks and
        // turning pages faster than interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void destroy() {
        stopAutoScroll();
        // Cleared so that a finger-up arriving after destroy does not restart the timer.
        isStoppedByTouch = false;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Whether the jump from the last page back to the first is animated.
     */
    public void setBorderAnimation(boolean isBorderAnimation) {
        this.isBorderAnimation = isBorderAnimation;
    }

    /**
     * Multiplies the time of one page's scroll, for the timer's and the user's turns alike.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        if (scroller != null) {
            scroller.factor = scrollFactor;
        }
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        // Example with 3 pages: on page 2, next is 3, which is not below count, so the pager goes
        // to page 0; on page 0 it goes to page 1.
        int next = getCurrentItem() + 1;
        if (next >= count) {
            setCurrentItem(0, isBorderAnimation);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStoppedByTouch) {
            isStoppedByTouch = false;
            startAutoScroll();
        }
        // The event is passed on in every case, so paging by hand still works while the timer is
        // paused.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * ViewPager keeps its Scroller private, so a scroller that stretches the duration is put in
     * its place.
     */
    private void setViewPagerScroller() {
        try {
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // sInterpolator is static, hence get(null); reusing it keeps ViewPager's own easing
            // curve.
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class DurationScroller extends Scroller {
        private double factor = 1;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The int cast truncates the product: a 250 ms scroll with factor 2 becomes 500 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
