package com.valrivio.app.entity.eventbus;

/**
 * Posted when the user unfollows a doctor's store, with the doctor's seller number.
 */
public class EventDeleteDoctor {
	String sellerNo;

	public EventDeleteDoctor(String sellerNo) {
		this.sellerNo = sellerNo;
	}

	public String getSellerNo() {
		return this.sellerNo;
	}
}
