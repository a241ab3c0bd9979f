/*
 * Product combo with an id, a ComboType and the list of ProductComboDetailVo items that make it
 * up.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.ComboType;

import java.io.Serializable;
import java.util.List;

/**
 * 商品套餐
 */
public class ProductComboVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long comboId;
    private ComboType comboType;
    /**
     * Each detail carries its own comboId, and this class does not check that those ids match its
     * comboId.
     */
    private List<ProductComboDetailVo> productComboDetailVo;

    public Long getComboId() {
        return comboId;
    }

    public void setComboId(Long comboId) {
        this.comboId = comboId;
    }

    public ComboType getComboType() {
        return comboType;
    }

    public void setComboType(ComboType comboType) {
        this.comboType = comboType;
    }

    public List<ProductComboDetailVo> getProductComboDetailVo() {
        return productComboDetailVo;
    }

    public void setProductComboDetailVo(List<ProductComboDetailVo> productComboDetailVo) {
        this.productComboDetailVo = productComboDetailVo;
    }
}
