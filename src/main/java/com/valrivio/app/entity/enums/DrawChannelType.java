/*
 * Withdrawal channels: Alipay or UnionPay, the two declared here.
 */
package com.valrivio.app.entity.enums;

/**
 * 提现渠道
 */
public enum DrawChannelType {
    Alipay, UnionPay
}
