/*
 * A ScrollView whose header view with id llTop grows taller when the user drags down while already
 * at the top. After the first layout, the header's height is stored in range and pinned as a fixed
 * pixel value. ACTION_DOWN records the start point, and each downward move at the top calls setT
 * with a third of the drag as a negative value; a Handler then sets the header and its first child
 * to range minus that value. On release, an ObjectAnimator drives the "t" property back to 0.
 * Every scroll change is passed to the listener, so one must be set before the view first scrolls.
 */
package com.valrivio.app.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.valrivio.app.R;

/**
 * 可以进行下拉图片放大的ScrollView，头部为图片
 */
public class PullToZoomView extends ScrollView {

    private OnPullZoomListener mOnPullZoomListener;
    ViewGroup mHeader;
    View mHeaderChild;

    /**
     * Header height from the first layout; it stays 0 until then.
     */
    int range;
    private float lastY = -1;
    private float deltaY = -1;
    /**
     * Divisor for drag distance; a 90 px drag becomes a 30 px pull.
     */
    private final int pullDistance = 3;
    private ObjectAnimator oa;

    public PullToZoomView(Context context) {
        super(context);
    }

    public PullToZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mHeader = (ViewGroup) findViewById(R.id.llTop);
        mHeaderChild = mHeader.getChildAt(0);

        mHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself, so range is measured only once.
                mHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                range = mHeader.getHeight();
                // Pins the height as a pixel value, so later changes start from the measured size.
                mHeader.getLayoutParams().height = range;
            }
        });

        // Turns off the edge glow so only the header stretch marks the pull.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN passes through onInterceptTouchEvent even when a child ends up
                // handling the touch, so the start point is recorded here.
                lastY = ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0) {
                    deltaY = ev.getY() - lastY;
                    if (deltaY > 0) {
                        // The cast applies to -deltaY before the integer division; for example, a
                        // deltaY of 91.5 gives -91 / 3 = -30.
                        setT((int) -deltaY / pullDistance);
                        return true;
                    }
                } else {
                    // While the view is scrolled away from the top, the start point keeps
                    // following the finger, so a pull is measured from where the view reaches the
                    // top.
                    deltaY = 0;
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (getScrollY() < range && deltaY != 0)//可以防止手滑放开不复原
                    reset();
                break;
        }
        return super.onTouchEvent(ev);
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        mOnPullZoomListener.onPull(t);
    }

    /**
     * 拉抻
     * @param scaleY
     */
    public void setT(int scaleY) {
        scrollTo(0, scaleY);
        if (scaleY < 0) animatePull(scaleY);
    }

    /**
     * Header resizes are posted to this Handler's message queue and run after the current touch
     * event has been handled.
     */
    private Handler mAnimatePullHandler = new Handler() {
        public void handleMessage(Message msg) {
            int height = msg.arg1;
            // A negative value makes the header taller; with range 400 and a value of -30, both
            // heights become 430.
            mHeader.getLayoutParams().height = range - height;
            mHeaderChild.getLayoutParams().height = range - height;
            mHeaderChild.requestLayout();
        }
    };

    private void animatePull(int scaleY) {
        Message m = mAnimatePullHandler.obtainMessage();
        m.arg1 = scaleY;
        mAnimatePullHandler.sendMessage(m);
    }

    private void reset() {
        if (oa == null || !oa.isRunning()) {
            // ObjectAnimator calls setT by reflection, stepping from the current pull value to 0
            // over 250 ms; while an animation is still running, a new one is not started.
            oa = ObjectAnimator.ofInt(this, "t", (int) -deltaY / pullDistance, 0);
            oa.setDuration(250);
            oa.start();
        }
    }

    public interface OnPullZoomListener {
        public void onPull(int distance);
    }

    public void setOnPullZoomListener(OnPullZoomListener l) {
        this.mOnPullZoomListener = l;
    }
}
