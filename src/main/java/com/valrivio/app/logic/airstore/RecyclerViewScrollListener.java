/*
 * Tracks vertical scrolling of a RecyclerView and calls the subclass's hide() or show() once
 * scrolling in the toggling direction adds up past a threshold.
 */
package com.valrivio.app.logic.airstore;

import android.support.v7.widget.RecyclerView;

public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
	private int totalScrollDistance;

	private boolean isShow = true;

	private static final int SCROLL_DISTANCE = 100;

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Scrolling against the toggling direction is ignored, not subtracted. For example, while
		// shown, dy of 40, 40 and 30 sums to 110, which is over 100, so hide() runs and the total
		// restarts at 0.
		if (dy > 0 && isShow || dy < 0 && !isShow)// 累计可切换显示状态方向上的滑动距离
		{
			totalScrollDistance += dy;
		}
		if (totalScrollDistance > SCROLL_DISTANCE && isShow) {
			hide();
			isShow = false;
			totalScrollDistance = 0;
		} else if (totalScrollDistance < -SCROLL_DISTANCE && !isShow) {
			show();
			isShow = true;
			totalScrollDistance = 0;
		}
	}

	public abstract void hide();

	public abstract void show();
}
