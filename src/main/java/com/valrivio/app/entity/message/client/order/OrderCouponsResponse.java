/*
 * Returns coupons grouped in a map from a Long key to the list of CouponVo entries for that key;
 * the map is held by reference and is null until setCouponsMap is called.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.CouponVo;

import java.util.List;
import java.util.Map;

/**
 * 用于优惠券范围返回
 * 
 */
public class OrderCouponsResponse extends ResponseMessage {
	
	private static final long serialVersionUID = -238561220378219361L;
	
	private Map<Long,List<CouponVo>> couponsMap;

	public void setCouponsMap(Map<Long, List<CouponVo>> couponsMap) {
		this.couponsMap = couponsMap;
	}

	public Map<Long, List<CouponVo>> getCouponsMap() {
		return couponsMap;
	}
}
