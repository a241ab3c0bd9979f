// Stand-in for com.benz.common.views.swipetoloadlayout.SwipeTrigger (outside UI library): the header or footer view follows a pull through these calls.
package com.benz.common.views.swipetoloadlayout;

public interface SwipeTrigger {
    /** A pull or an automatic refresh/load starts. */
    void onPrepare();

    /** The content is moved to y (positive: header shown, negative: footer shown). */
    void onMove(int y, boolean isComplete, boolean automatic);

    /** Let go far enough to refresh or load. */
    void onRelease();

    /** Refreshing or loading has finished. */
    void onComplete();

    /** Back at rest. */
    void onReset();
}
