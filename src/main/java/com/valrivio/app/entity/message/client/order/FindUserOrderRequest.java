/*
 * The order list request, filtering by after-sale flag and order status, with its own Page for
 * paging.
 */
package com.valrivio.app.entity.message.client.order;

import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.OrderStatus;
import com.valrivio.app.entity.message.client.RequestMessage;
import com.valrivio.app.entity.message.client.search.Page;

/**
 * 我的订单-订单列表 (FindUserOrder) 请求
 */
public class FindUserOrderRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    /**
     * Uses the Bool enum, so it has three states: TRUE, FALSE, or null when not set.
     */
    private Bool isAfterSale;
    /**
     * Null until set; the code here does not require either filter.
     */
    private OrderStatus orderStatus;
    private Page page;

    public Bool getIsAfterSale() {
        return isAfterSale;
    }

    public void setIsAfterSale(Bool isAfterSale) {
        this.isAfterSale = isAfterSale;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
