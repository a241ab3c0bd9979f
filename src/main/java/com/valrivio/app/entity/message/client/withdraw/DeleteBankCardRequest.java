/*
 * Identifies a bound card to delete by numeric id and card number. The id is a primitive long, so
 * an unset id reads as 0 rather than null.
 */
package com.valrivio.app.entity.message.client.withdraw;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 删除绑定的银行卡 (DeleteBankCard) 请求
 */
public class DeleteBankCardRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private long id;
    private String bankCardNo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
