package com.valrivio.app.entity.enums;

public enum DrawChannelType {
    Alipay, UnionPay
}
