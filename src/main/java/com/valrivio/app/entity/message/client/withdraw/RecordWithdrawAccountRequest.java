/*
 * Request that records a user's withdrawal account: the user number, a channel type, the account
 * string, a bank code and a real name, all stored as given on top of RequestMessage.
 */
package com.valrivio.app.entity.message.client.withdraw;

import com.valrivio.app.entity.enums.DrawChannelType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 记录用户的提现账号 (RecordWithdrawAccount) 请求
 */
public class RecordWithdrawAccountRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long, so it stays null when unset rather than defaulting to zero.
     */
    private Long userNo;
    private DrawChannelType channelType;
    private String account;
    /**
     * The bank code sits beside the account, and nothing in the class ties it to a particular
     * channel type, so callers decide when to fill it.
     */
    private String bankCode;
    private String realName;

    public Long getUserNo() {
        return userNo;
    }

    public void setUserNo(Long userNo) {
        this.userNo = userNo;
    }

    public DrawChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(DrawChannelType channelType) {
        this.channelType = channelType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
