// Stand-in for com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout (outside UI library): pull-down refresh and pull-up load-more around one scrolling child.
package com.benz.common.views.swipetoloadlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Children by id: swipe_refresh_header (optional, a SwipeTrigger and SwipeRefreshTrigger), swipe_target
 * (the scrolling content) and swipe_load_more_footer (optional, a SwipeTrigger and SwipeLoadMoreTrigger).
 * Pulling the content down past the header's height refreshes, pulling it up past the footer's height
 * loads more; setRefreshing/setLoadingMore do the same from code.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final String TAG = "SwipeToLoadLayout";
    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT = 0, REFRESHING = 1, LOADING_MORE = 2, PULL_DOWN = 3, PULL_UP = 4;

    private View mHeaderView, mTargetView, mFooterView;
    private int mStatus = DEFAULT;
    /** How far the content is moved: positive shows the header, negative the footer. */
    private int mOffset;
    private boolean mRefreshEnabled = true, mLoadMoreEnabled = true, mDebug;
    private int mRefreshCompleteDelayDuration = 300, mLoadMoreCompleteDelayDuration = 300;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    private float mDownY, mLastY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View child(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = child("swipe_refresh_header");
        mTargetView = child("swipe_target");
        mFooterView = child("swipe_load_more_footer");
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        for (View v : new View[]{mHeaderView, mFooterView}) {
            if (v != null) {
                measureChild(v, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mStatus == REFRESHING) {
            mOffset = heightOf(mHeaderView);
        } else if (mStatus == LOADING_MORE) {
            mOffset = -heightOf(mFooterView);
        }
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int bottom = top + Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        if (mTargetView != null) {
            mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(), bottom);
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        }
    }

    private static int heightOf(View v) {
        return v == null ? 0 : v.getMeasuredHeight();
    }

    /** The header when pulling down, the footer when pulling up. */
    private View triggerView(boolean header) {
        return header ? mHeaderView : mFooterView;
    }

    /**
     * In this stub the content jumps straight to the new offset; the library's SwipeToLoadLayout
     * scrolls there with a Scroller over durations that can be set.
     */
    private void moveTo(int offset, boolean header, boolean isComplete, boolean automatic) {
        mOffset = offset;
        View v = triggerView(header);
        if (v != null) {
            v.setVisibility(offset != 0 || mStatus != DEFAULT ? VISIBLE : GONE);
        }
        if (v instanceof SwipeTrigger) {
            ((SwipeTrigger) v).onMove(offset, isComplete, automatic);
        }
        requestLayout();
    }

    private void log(String msg) {
        if (mDebug) {
            Log.d(TAG, msg);
        }
    }

    private void prepare(boolean header) {
        View v = triggerView(header);
        if (v instanceof SwipeTrigger) {
            ((SwipeTrigger) v).onPrepare();
        }
    }

    private void startRefresh(boolean automatic) {
        mStatus = REFRESHING;
        log("refreshing");
        if (automatic) {
            prepare(true);
        }
        moveTo(heightOf(mHeaderView), true, false, automatic);
        if (mHeaderView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) mHeaderView).onRefresh();
        }
        // The listener is told at once here, while the header jumps into place; in the library it
        // is called only after the header has scrolled there.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore(boolean automatic) {
        mStatus = LOADING_MORE;
        log("loading more");
        if (automatic) {
            prepare(false);
        }
        moveTo(-heightOf(mFooterView), false, false, automatic);
        if (mFooterView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    /** Back to rest after the delay, unless a new refresh or load has started meanwhile. */
    private void finish(final boolean header, int delay) {
        mStatus = DEFAULT;
        log("complete");
        final View v = triggerView(header);
        if (v instanceof SwipeTrigger) {
            ((SwipeTrigger) v).onComplete();
        }
        Runnable reset = new Runnable() {
            @Override
            public void run() {
                if (mStatus == DEFAULT) {
                    moveTo(0, header, true, false);
                    if (v instanceof SwipeTrigger) {
                        ((SwipeTrigger) v).onReset();
                    }
                }
            }
        };
        if (delay > 0) {
            postDelayed(reset, delay);
        } else {
            reset.run();
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && mStatus == DEFAULT && mRefreshEnabled) {
            startRefresh(true);
        } else if (!refreshing && mStatus == REFRESHING) {
            finish(true, mRefreshCompleteDelayDuration);
        }
    }

    public boolean isRefreshing() {
        return mStatus == REFRESHING;
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && mStatus == DEFAULT && mLoadMoreEnabled) {
            startLoadMore(true);
        } else if (!loadingMore && mStatus == LOADING_MORE) {
            finish(false, mLoadMoreCompleteDelayDuration);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setRefreshCompleteDelayDuration(int duration) {
        mRefreshCompleteDelayDuration = duration;
    }

    public void setLoadMoreCompleteDelayDuration(int duration) {
        mLoadMoreCompleteDelayDuration = duration;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Starts a pull once the finger has moved past the slop toward an edge the content can't scroll past. */
    private boolean startPull(float y) {
        float dy = y - mDownY;
        if (mStatus != DEFAULT || mTargetView == null) {
            return false;
        }
        if (dy > mTouchSlop && mRefreshEnabled && !ViewCompat.canScrollVertically(mTargetView, -1)) {
            mStatus = PULL_DOWN;
        } else if (dy < -mTouchSlop && mLoadMoreEnabled && !ViewCompat.canScrollVertically(mTargetView, 1)) {
            mStatus = PULL_UP;
        } else {
            return false;
        }
        mLastY = y;
        prepare(mStatus == PULL_DOWN);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        // Only the event's first pointer is followed here; the library tracks an active pointer id
        // through secondary pointer down and up.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mStatus == PULL_DOWN || mStatus == PULL_UP || startPull(y)) {
                    boolean down = mStatus == PULL_DOWN;
                    int offset = mOffset + Math.round((y - mLastY) * DRAG_RATE);
                    mLastY = y;
                    moveTo(down ? Math.max(0, offset) : Math.min(0, offset), down, false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mStatus == PULL_DOWN || mStatus == PULL_UP) {
                    boolean down = mStatus == PULL_DOWN;
                    View v = triggerView(down);
                    // The trigger distance here is always the header or footer height; the library
                    // lets setRefreshTriggerOffset and setLoadMoreTriggerOffset change it.
                    int needed = heightOf(v);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(mOffset) >= needed) {
                        if (v instanceof SwipeTrigger) {
                            ((SwipeTrigger) v).onRelease();
                        }
                        if (down) {
                            startRefresh(false);
                        } else {
                            startLoadMore(false);
                        }
                    } else {
                        mStatus = DEFAULT;
                        moveTo(0, down, false, false);
                        if (v instanceof SwipeTrigger) {
                            ((SwipeTrigger) v).onReset();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
