/*
 * Event carrying whether a title should be shown; the showTitle method sets that flag.
 */
package com.valrivio.app.entity.eventbus;

public class EventTitle {
	boolean showTitle;

	public EventTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public boolean isShowTitle() {
		return this.showTitle;
	}

	public void showTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

}
