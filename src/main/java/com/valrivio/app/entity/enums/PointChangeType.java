/*
 * Kinds of point changes, each carrying a fixed display label returned by getText.
 */
package com.valrivio.app.entity.enums;

/**
 *
 * 积分消费类型
 */
public enum PointChangeType {
    Order("订单积分"),Regist("注册积分"),InviteUser("邀请积分");
    private String text ;

    PointChangeType(String text){
        this.text=text ;
    }

    public String getText(){
        return text ;
    }

}
