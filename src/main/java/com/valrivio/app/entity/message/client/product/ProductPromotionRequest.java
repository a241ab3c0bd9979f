/*
 * A request for the promotions shown on a product's detail page, selected by product code.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 获取商品详情优惠活动 (ProductPromotion) 请求
 */
public class ProductPromotionRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String productCode;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
