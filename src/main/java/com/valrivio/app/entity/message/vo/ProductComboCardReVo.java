/*
 * Add-on product reference for a combo, holding only a product code string that stays null until
 * set.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 套餐加购商品
 */
public class ProductComboCardReVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String productCode;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
