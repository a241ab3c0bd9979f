/*
 * Categories of ordinary user messages, each with a memo label; setMemo mutates the shared enum
 * constant, so every caller sees the change.
 */
package com.valrivio.app.entity.enums;

/**
 *
 * 普通消息类型
 */
public enum UserMessageType {
    Promotions("促销汇"),FlashSale("限时特卖"),Logistics("物流通知"),Health("健康小贴士"),System("系统消息") ,Product("商品消息") ,Transaction("交易提醒") ;

    private String memo;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    UserMessageType(String memo){
        this.memo=memo ;
    }

}
