/*
 * Promotion data for an order: a list of per-store discount entries, a list of gift entries and a
 * promotion total.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单促销信息
 */
public class ProductComboForOrderVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<ProductCoForOrderStoresDisVo> orderStoresDis;
    /**
     * The total is stored as given and is not summed from the two lists, so it can differ from
     * them if they are set separately.
     */
    private Integer promotionTotal;
    private List<ProductCoForOrderGivingVo> orderGiving;

    public List<ProductCoForOrderStoresDisVo> getOrderStoresDis() {
        return orderStoresDis;
    }

    public void setOrderStoresDis(List<ProductCoForOrderStoresDisVo> orderStoresDis) {
        this.orderStoresDis = orderStoresDis;
    }

    public Integer getPromotionTotal() {
        return promotionTotal;
    }

    public void setPromotionTotal(Integer promotionTotal) {
        this.promotionTotal = promotionTotal;
    }

    public List<ProductCoForOrderGivingVo> getOrderGiving() {
        return orderGiving;
    }

    public void setOrderGiving(List<ProductCoForOrderGivingVo> orderGiving) {
        this.orderGiving = orderGiving;
    }
}
