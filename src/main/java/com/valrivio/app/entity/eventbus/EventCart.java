/*
 * Event with two independent refresh flags, cart and data, both false by default; each setter
 * returns this for chaining.
 */
package com.valrivio.app.entity.eventbus;

public class EventCart {
	boolean refreshCart;
	boolean refreshData;

	public boolean isRefreshCart() {
		return refreshCart;
	}

	public EventCart setRefreshCart(boolean refreshCart) {
		this.refreshCart = refreshCart;
		return this;
	}

	public boolean isRefreshData() {
		return refreshData;
	}

	public EventCart setRefreshData(boolean refreshData) {
		this.refreshData = refreshData;
		return this;
	}

}
