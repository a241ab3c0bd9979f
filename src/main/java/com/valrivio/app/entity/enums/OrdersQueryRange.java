/*
 * Order list time filters, each able to compute the earliest time it covers.
 */
package com.valrivio.app.entity.enums;

import java.util.Calendar;
import java.util.Date;

public enum OrdersQueryRange {
	
	All("全部订单"),
	
	Today("今日订单"),
	
	ThisMonth("本月订单");
	
	private String memo;

	private Date startDate;

	/**
	 * Starts from now with hour, minute and second zeroed, then adjusts per range. Today keeps
	 * today's date. ThisMonth moves to day 1, so on the 17th it yields the 1st at 00:00:00. All
	 * switches to a fixed year and month.
	 */
	public Date getStartDate(){
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY,0);
		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.SECOND,0);
		switch (this){
			case All:
				calendar.set(Calendar.YEAR,2015);
				calendar.set(Calendar.MONTH,Calendar.NOVEMBER);
				break;
			case Today:
				break;
			case ThisMonth:
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				break;
			default:
				break;
		}
		return calendar.getTime();
	}

	private OrdersQueryRange(String memo) {
		this.setMemo(memo);
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getMemo() {
		return memo;
	}

}
