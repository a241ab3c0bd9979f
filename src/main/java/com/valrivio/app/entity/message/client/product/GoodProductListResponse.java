/*
 * The selected-products response; it declares no fields beyond the inherited status.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 空中药房-药品精选 (GoodProductList) 响应
 */
public class GoodProductListResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
