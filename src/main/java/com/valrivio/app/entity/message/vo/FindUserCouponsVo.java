/*
 * Query item for coupons usable on an order, pairing a store id with an order amount.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 订单可用优惠券查询项
 */
public class FindUserCouponsVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long storeId;
    private Integer orderMoney;

    /**
     * The two values can only be set here, since the class declares no setters.
     */
    public FindUserCouponsVo(Long storeId, Integer orderMoney) {
        this.storeId = storeId;
        this.orderMoney = orderMoney;
    }

}
