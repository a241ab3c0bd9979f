/*
 * The response carrying the promotion activity list beside the inherited code and message; the
 * list stays null until set.
 */
package com.valrivio.app.entity.message.client.activity;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.PromotionVo;

import java.util.List;

/**
 * 获取促销汇活动列表 (PromotionList) 响应
 */
public class PromotionListResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private List<PromotionVo> promotionList;

    public List<PromotionVo> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionVo> promotionList) {
        this.promotionList = promotionList;
    }
}
