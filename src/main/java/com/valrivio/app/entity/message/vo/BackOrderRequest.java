/*
 * Order-return request that declares no fields and carries only what RequestMessage holds.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 我的订单-退单 (BackOrder) 请求
 */
public class BackOrderRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

}
