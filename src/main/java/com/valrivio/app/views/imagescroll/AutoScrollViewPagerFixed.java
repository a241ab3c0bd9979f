/*
 * Wraps the auto-scrolling pager's touch handling so that an IllegalArgumentException thrown by
 * the parent's onTouchEvent or onInterceptTouchEvent is printed and swallowed instead of
 * propagating. In that case the method returns false, so the event counts as not handled or not
 * intercepted.
 */
package com.valrivio.app.views.imagescroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @类描述：ViewPagerFixed解决android.support.v4.view.ViewPager.onTouchEvent多点触控的问题报错
 */
public class AutoScrollViewPagerFixed extends AutoScrollViewPager {
    public AutoScrollViewPagerFixed(Context context) {
        super(context);
    }

    public AutoScrollViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTouchEvent = false;
        try {
            onTouchEvent = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return onTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean onInterceptTouchEvent = false;
        try {
            onInterceptTouchEvent = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return onInterceptTouchEvent;
    }
}
