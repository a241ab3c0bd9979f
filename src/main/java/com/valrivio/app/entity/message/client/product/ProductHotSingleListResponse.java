/*
 * The hot-selling single products response; it declares no fields beyond the inherited status.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 空中药房-热销单品 (ProductHotSingle) 响应
 */
public class ProductHotSingleListResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
