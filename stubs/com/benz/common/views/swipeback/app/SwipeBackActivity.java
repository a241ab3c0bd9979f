// Stand-in for com.benz.common.views.swipeback.app.SwipeBackActivity (outside UI library): a FragmentActivity that a swipe from the left edge finishes.
package com.benz.common.views.swipeback.app;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

public class SwipeBackActivity extends FragmentActivity {
    private float mDownX = -1;

    /** A touch that starts within the left edge and ends over a third of the width to the right closes the screen. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float edge = 20 * getResources().getDisplayMetrics().density;
        int width = getWindow().getDecorView().getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX() <= edge ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (mDownX >= 0 && width > 0 && ev.getX() - mDownX > width / 3f) {
                    mDownX = -1;
                    finish();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
