/*
 * Binds a bank card for withdrawals. The request carries the card (number, type, bank code and
 * name), the holder's identity (real name, certificate number and type), a mobile and verification
 * code, and the card's province and city. Every field is a plain string or enum stored as sent, so
 * no card-number, certificate or mobile format is checked here.
 */
package com.valrivio.app.entity.message.client.withdraw;

import com.valrivio.app.entity.enums.BankCardType;
import com.valrivio.app.entity.enums.CertificateType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 绑定银行卡(用于提现) (BindBankCard) 请求
 */
public class BindBankCardRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;
    private String bankCardNo;
    /**
     * Named validateCode here where other requests use validCode, so anything mapping by field
     * name sees a different key.
     */
    private String validateCode;
    private BankCardType bankCardType;
    /**
     * Both a code and a display name are sent; nothing here checks that they refer to the same
     * bank.
     */
    private String bankCode;
    private String bankName;
    private String certificateNo;
    /**
     * Says what kind of document certificateNo is, so the two are read together.
     */
    private CertificateType certificateType;
    private String mobile;
    private String province;
    private String city;
    private String realName;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(BankCardType bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public CertificateType getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(CertificateType certificateType) {
        this.certificateType = certificateType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
