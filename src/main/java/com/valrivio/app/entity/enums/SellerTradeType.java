/*
 * Kinds of seller fund transactions, including withdrawal-failure rollback, each carrying a fixed
 * text label.
 */
package com.valrivio.app.entity.enums;

/**
 *
 * 卖家资金交易类型
 */
public enum SellerTradeType {
    commission("交易提成"),refund("退款"),withdraw("提现") ,withdrawback("提现失败回退"),activityGive("活动赠送");
    private String text ;

    SellerTradeType(String text){
        this.text=text ;
    }

    public String getText(){
        return text ;
    }

}
