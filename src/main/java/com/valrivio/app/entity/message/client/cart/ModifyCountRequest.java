/*
 * A request setting how many of one product the cart holds, by product code.
 */
package com.valrivio.app.entity.message.client.cart;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 修改购物车商品数量 (ModifyCountForCart) 请求
 */
public class ModifyCountRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String productCode;
    /**
     * A primitive int, so an unset count reads as 0 rather than null.
     */
    private int count;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
