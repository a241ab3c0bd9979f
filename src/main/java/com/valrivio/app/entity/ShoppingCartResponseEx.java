/*
 * Response message that carries the shopping cart as a list of ShoppingCartVoEx entries, plus one
 * selection flag for the cart as a whole.
 */
package com.valrivio.app.entity;

import com.valrivio.app.entity.message.client.ResponseMessage;

import java.util.List;

/**
 * 购物车
 */
public class ShoppingCartResponseEx extends ResponseMessage {


    /**
     * Fixed at 1L; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 购物车集合
     */
    private List<ShoppingCartVoEx> cartList;

    /**
     * 判断此框是否选中
     */
    private boolean isSelected;

    public List<ShoppingCartVoEx> getCartList() {
        return cartList;
    }

    public void setCartList(List<ShoppingCartVoEx> cartList) {
        this.cartList = cartList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Follows ProductVoEx in naming the setter setIsSelected, paired with the isSelected getter.
     */
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
