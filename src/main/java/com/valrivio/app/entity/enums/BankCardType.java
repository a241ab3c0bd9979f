/*
 * Bank card kinds; Deposit is the only kind declared here.
 */
package com.valrivio.app.entity.enums;

/**
 * 银行卡类型
 */
public enum BankCardType {
    Deposit
}
