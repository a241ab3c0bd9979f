/*
 * Response message carrying the list of coupon views returned to a client, on top of whatever
 * ResponseMessage holds.
 */
package com.valrivio.app.entity.message.client.user;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.CouponVo;

import java.util.List;

public class CouponsResponse extends ResponseMessage {

	private static final long serialVersionUID =    319708328848878161L;
	
	  /**
     * 优惠券列表
     */
    private List<CouponVo> coupons;

	/**
	 * Stores the list reference as given; null is kept.
	 */
	public void setCoupons(List<CouponVo> coupons) {
		this.coupons = coupons;
	}

	public List<CouponVo> getCoupons() {
		return coupons;
	}
    

}
