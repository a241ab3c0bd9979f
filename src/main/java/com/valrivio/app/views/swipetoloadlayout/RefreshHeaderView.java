/*
 * A pull-to-refresh header that answers SwipeTrigger callbacks by swapping between an arrow image
 * and a progress bar and changing the hint text. It then passes every callback except onRefresh on
 * to the delegate set through setSwipeTrigger, if one is set. The child views are found in
 * onFinishInflate, so the callbacks must not arrive before inflation has finished. During a manual
 * drag, the arrow image is picked by drag distance from a numbered run of drawables. The
 * last-update time text is set at inflate and set again on each onComplete.
 */
package com.valrivio.app.views.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benz.common.utils.TimeUtils;
import com.benz.common.views.swipetoloadlayout.SwipeRefreshTrigger;
import com.benz.common.views.swipetoloadlayout.SwipeTrigger;
import com.valrivio.app.R;

public class RefreshHeaderView extends RelativeLayout implements SwipeRefreshTrigger, SwipeTrigger {
    private Context mContext;
    /**
     * Drag threshold in pixels: past it the hint says ready, below it the hint says normal.
     */
    private int mHeaderHeight;
    /**
     * Pixels subtracted from the drag offset before an arrow frame is picked, so the first frames
     * cover the start of the pull.
     */
    private int offset;

    private TextView mHintTextView;
    private TextView mHintTimeView;
    private ImageView mImageArrow;
    private ProgressBar mProgressArrow;

    private SwipeTrigger mSwipeTrigger;

    public void setSwipeTrigger(SwipeTrigger swipeTrigger) {
        mSwipeTrigger = swipeTrigger;
    }

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.header_height);
        offset=getResources().getDimensionPixelOffset(R.dimen.header_offset);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mHintTextView = (TextView) findViewById(R.id.header_hint_text);
        mHintTimeView = (TextView) findViewById(R.id.header_hint_time);
        mImageArrow = (ImageView) findViewById(R.id.image_arrow);
        mProgressArrow = (ProgressBar) findViewById(R.id.progress_arrow);
        mHintTimeView.setText(TimeUtils.getTime());
    }

    @Override
    public void onRefresh() {
        // Unlike the other callbacks, this one is not passed on to the delegate.
        mImageArrow.setVisibility(View.GONE);
        mProgressArrow.setVisibility(View.VISIBLE);
        mHintTextView.setText(R.string.header_hint_refresh_loading);
    }

    @Override
    public void onPrepare() {
        if (mSwipeTrigger != null)
            mSwipeTrigger.onPrepare();
    }

    @Override
    public void onMove(int offsetY, boolean isComplete, boolean automatic) {
        // Once the gesture is complete, the views stay as they are and only the delegate hears the
        // move.
        if (!isComplete) {
            // An automatic refresh shows the spinner at once, because no arrow is being pulled.
            if (automatic) {
                mImageArrow.setVisibility(View.GONE);
                mProgressArrow.setVisibility(View.VISIBLE);
                mHintTextView.setText(R.string.header_hint_refresh_loading);
            } else {
                mProgressArrow.setVisibility(View.GONE);
                mImageArrow.setVisibility(View.VISIBLE);
                // An offset exactly equal to the header height matches neither branch, so the hint
                // text stays as it was.
                if (offsetY > mHeaderHeight) {
                    mHintTextView.setText(R.string.header_hint_refresh_ready);
                } else if (offsetY < mHeaderHeight) {
                    mHintTextView.setText(R.string.header_hint_refresh_normal);
                }

                setSwipeImageArrow(offsetY);
            }
        }

        if (mSwipeTrigger != null)
            mSwipeTrigger.onMove(offsetY, isComplete, automatic);
    }

    @Override
    public void onRelease() {
        if (mSwipeTrigger != null)
            mSwipeTrigger.onRelease();
    }

    @Override
    public void onComplete() {
        mHintTimeView.setText(TimeUtils.getTime());
        if (mSwipeTrigger != null)
            mSwipeTrigger.onComplete();
    }

    @Override
    public void onReset() {
        mImageArrow.setVisibility(View.GONE);
        mProgressArrow.setVisibility(View.GONE);
        if (mSwipeTrigger != null)
            mSwipeTrigger.onReset();
    }

    private void setSwipeImageArrow(int offsetY){
        int frameCount=11;
        // The frame index grows by one for every 11 pixels past offset and is clamped to 1 through
        // 11. For example, with offset 20 and offsetY 75, (75-20)/11 = 5, which picks
        // loading_refresh5; any distance under 11 pixels, even a negative one, gives frame 1.
        int frame=(offsetY-offset)/frameCount;
        if(frame<1){
            frame=1;
        }
        if(frame>frameCount){
            frame=frameCount;
        }
        // The drawable is looked up by name at run time, and getIdentifier returns 0 if no
        // resource matches.
        int resID = mContext.getResources().getIdentifier("loading_refresh"+frame, "drawable", mContext.getPackageName());
        mImageArrow.setImageResource(resID);
    }
}
