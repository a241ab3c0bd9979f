/*
 * Request for adding a logistics score to an order; it declares no fields of its own, so it
 * carries only what RequestMessage holds.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 我的订单-评价页面-添加物流评分 (AddOrderInfoScore) 请求
 */
public class AddOrderInfoScorRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

}
