/*
 * Request message for a page of the user's coupons, filtered by one of three CouponQueryType
 * states.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;

public class UserCouponsRequest extends RequestMessage {

	private static final long serialVersionUID = 476678061137985152L;
	
	private CouponQueryType queryType ;
	
	private Page page;

	public void setQueryType(CouponQueryType queryType) {
		this.queryType = queryType;
	}

	public CouponQueryType getQueryType() {
		return queryType;
	}
	
	
	/**
	 * Each constant carries a Chinese label; setMemo changes that label on the shared constant for
	 * every user of it.
	 */
	public enum CouponQueryType {
		Unused("未使用"),
		Overdue("已过期"),
		Used("已使用");
		private String memo;
		public String getMemo() {
			return memo;
		}
		public void setMemo(String memo) {
			this.memo = memo;
		}
		CouponQueryType(String memo){
			this.memo = memo;
		}
	}


	/**
	 * The page is stored as given; null is allowed here.
	 */
	public void setPage(Page page) {
		this.page = page;
	}


	public Page getPage() {
		return page;
	}
	
	
	
}
