/*
 * The cart list request, with no parameters beyond the common request fields.
 */
package com.valrivio.app.entity.message.client.cart;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 我的购物车 (ShoppingCartList) 请求
 */
public class ShoppingCartRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

}
