/*
 * Withdrawal request from the seller side holding the channel type, the payee's real name, the
 * amount, a withdrawal password and two destination fields. alipayAccount and bankCardNo are
 * separate fields, and the class does not link either one to channelType.
 */
package com.valrivio.app.entity.message.client.withdraw;

import com.valrivio.app.entity.enums.DrawChannelType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 卖家版-提现 (Withdraw) 请求
 */
public class UserWithdrawRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private DrawChannelType channelType;
    private String realName;
    /**
     * Primitive int, so an unset amount reads as 0, and no range or sign check happens here.
     */
    private int money;
    /**
     * Held as a plain String field that is not transient, so it is part of the serialized form
     * like every other field.
     */
    private String withdrawPassword;
    private String alipayAccount;
    private String bankCardNo;

    public DrawChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(DrawChannelType channelType) {
        this.channelType = channelType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getWithdrawPassword() {
        return withdrawPassword;
    }

    public void setWithdrawPassword(String withdrawPassword) {
        this.withdrawPassword = withdrawPassword;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
