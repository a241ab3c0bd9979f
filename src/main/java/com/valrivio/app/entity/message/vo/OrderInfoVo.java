/*
 * Order list entry with an order number, store name, status, creation time, paid amount and
 * product lines.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.OrderStatus;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 订单
 */
public class OrderInfoVo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Only getters are declared, so Java code can read these fields but cannot set them through
     * this class.
     */
    private Long orderNo;
    private String storeName;
    private OrderStatus orderStatus;
    /**
     * The getter returns the stored Date object itself, so changing the returned Date changes this
     * entry.
     */
    private Date createTime;
    private Integer payMoney;
    private List<OrderInfoProductVo> products;

    public Long getOrderNo() {
        return orderNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getPayMoney() {
        return payMoney;
    }

    public List<OrderInfoProductVo> getProducts() {
        return products;
    }
}
