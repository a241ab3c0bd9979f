/*
 * The checkout request carrying the delivery address, the per-store order lists, the order source
 * and the points to deduct.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.enums.ActionType;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.vo.AddressVo;
import com.valrivio.app.entity.message.vo.CreateOrderStoreVo;

import java.util.List;

/**
 * 购物车结算 (CreateOrder) 请求
 */
public class CreateOrderRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private AddressVo address;
    private List<CreateOrderStoreVo> orderStoreList;
    private ActionType actionType;
    /** 抵扣积分 */
    private Integer point;

    /**
     * The class offers setters only, so these fields cannot be read back through accessors once
     * set.
     */
    public void setAddress(AddressVo address) {
        this.address = address;
    }

    public void setOrderStoreList(List<CreateOrderStoreVo> orderStoreList) {
        this.orderStoreList = orderStoreList;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    /**
     * Boxed, so leaving it null is distinct from passing 0 points.
     */
    public void setPoint(Integer point) {
        this.point = point;
    }

}
