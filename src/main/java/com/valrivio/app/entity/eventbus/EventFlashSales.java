package com.valrivio.app.entity.eventbus;

/**
 * Posted when the flash-sale entry is to be refreshed.
 */
public class EventFlashSales {
	boolean refresh;

	public EventFlashSales(boolean refresh) {
		this.refresh = refresh;
	}

	public boolean isRefresh() {
		return this.refresh;
	}
}
