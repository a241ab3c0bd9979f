package com.valrivio.app.entity.message.client.activity;

import com.valrivio.app.entity.message.client.ResponseMessage;

/**
 * 获取促销汇活动列表 (PromotionList) 响应
 */
public class PromotionListResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

}
