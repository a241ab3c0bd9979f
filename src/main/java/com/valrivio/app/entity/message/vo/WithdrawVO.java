/*
 * Serializable withdrawal record with a number, a time, a WithdrawStatus, a memo and an integer
 * money amount. Every field except drawNo has a setter.
 */
package com.valrivio.app.entity.message.vo;

import com.valrivio.app.entity.enums.WithdrawStatus;

import java.io.Serializable;
import java.util.Date;

/**
 * 提现记录
 */
public class WithdrawVO implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Has a getter but no setter, so nothing in this class assigns it.
     */
    private Long drawNo;
    private Date drawTime;
    private WithdrawStatus status;
    private String memo;
    /**
     * Integer, so an unset amount is null, not 0.
     */
    private Integer money;

    public Long getDrawNo() {
        return drawNo;
    }

    public Date getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(Date drawTime) {
        this.drawTime = drawTime;
    }

    public WithdrawStatus getStatus() {
        return status;
    }

    public void setStatus(WithdrawStatus status) {
        this.status = status;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }
}
