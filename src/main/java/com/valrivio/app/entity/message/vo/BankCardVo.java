/*
 * Bank card entry with a numeric id, bank name, card type, card number and bank code, all stored
 * as given.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankCardVo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primitive long, so a card built without an id reads as 0 rather than null.
     */
    private long id;
    private String bankName;
    private String bankCardType;
    /**
     * The card number is kept as a String, which keeps leading zeros and allows digit counts
     * beyond the range of long.
     */
    private String bankCardNo;
    private String bankCode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
