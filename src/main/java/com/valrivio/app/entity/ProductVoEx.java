/*
 * Adds its own selection flag to ProductVo and overrides both accessors to read and write that
 * flag.
 */
package com.valrivio.app.entity;

import com.valrivio.app.entity.message.vo.ProductVo;

/**
 * 产品
 */

public class ProductVoEx extends ProductVo {

    private boolean isSelected;

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
