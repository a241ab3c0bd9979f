/*
 * QR-code scan targets, each with a memo label; setMemo mutates the shared enum constant, so every
 * caller sees the change.
 */
package com.valrivio.app.entity.enums;

/**
 * @Description 二维码类型
 */
public enum QRCodeType {
    Recipe("扫处方"),SellerStore("扫卖家店铺"),Substance("扫物品条形码"),Product("扫单品"),Store("扫药企店铺");

    private String memo;
    QRCodeType(String memo){
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

}
