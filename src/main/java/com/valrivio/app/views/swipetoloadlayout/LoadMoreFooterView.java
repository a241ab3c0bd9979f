/*
 * Footer for the swipe layout's load-more gesture that switches between a hint text and a progress
 * bar as the layout reports drag, release, loading, completion and reset. The child views are
 * looked up in onFinishInflate, so the callbacks rely on the view having been inflated from a
 * layout containing footer_hint_text and footer_progressbar. The footer height read from resources
 * is the drag distance at which the hint switches to its ready text.
 */
package com.valrivio.app.views.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benz.common.views.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.benz.common.views.swipetoloadlayout.SwipeTrigger;
import com.valrivio.app.R;

/**
 * 上拉加载更多footer
 *     根据外部传送的值, 修改相关视图, 隐藏或显示
 */
public class LoadMoreFooterView extends RelativeLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    private TextView mHintView;
    private View mProgressBar;
    private int mFooterHeight; //View 高度

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read once in pixels; onMove compares the upward drag against it.
        mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.footer_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHintView = (TextView) findViewById(R.id.footer_hint_text);
        mProgressBar = (ProgressBar) findViewById(R.id.footer_progressbar);
    }

    @Override
    public void onPrepare() {

    }

    /**
     * 更改 View 的状态
     * @param y   y轴的移动距离
     * @param isComplete  是否已经结束
     * @param automatic  是否为自动
     */
    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Once the move is complete, the views are left as they are. An automatic move shows only
        // the progress bar, while a manual drag shows the hint instead.
        if (!isComplete) {
            if (automatic) {
                mProgressBar.setVisibility(View.VISIBLE);
                mHintView.setVisibility(View.GONE);
            } else {
                mHintView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                // y is negative when pulling up, so with a 60 px footer, y = -70 gives the ready
                // hint and y = -30 gives the normal one.
                if (-y >= mFooterHeight) {
                    mHintView.setText(R.string.footer_hint_load_ready);
                } else {
                    mHintView.setText(R.string.footer_hint_load_normal);
                }
            }
        }

    }

    @Override
    public void onLoadMore() {
        mProgressBar.setVisibility(View.VISIBLE);
        mHintView.setVisibility(View.GONE);
    }

    @Override
    public void onRelease() {
        mProgressBar.setVisibility(View.VISIBLE);
        mHintView.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // Completion and reset both hide both children, leaving the footer blank.
        mProgressBar.setVisibility(View.GONE);
        mHintView.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        mHintView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

}
