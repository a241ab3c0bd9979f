/*
 * Describes what a scanned QR code points at. Each scan method sets qrCodeType together with only
 * the fields that type uses. Fields set by earlier calls on the same object are left as they were.
 * Readers should branch on getQrCodeType to know which fields apply.
 */
package com.valrivio.app.entity;

import com.valrivio.app.entity.enums.QRCodeType;

import java.io.Serializable;

/**
 * 扫一扫请求Bean
 */

public class ScanRequest implements Serializable {
    /**
     * 门店ID
     */
    private Long storeId;


    /**
     * 商家编号和配方编号: 配方
     */
    private Long sellerNo;
    private String recipeNo;


    /**
     * QRCode类型
     */
    private QRCodeType qrCodeType;


    /**
     * 二维码类型: 产品
     */
    private String productCode;


    /**
     * SellerStore and Store both carry only storeId and differ in nothing but the type they set.
     */
    public void scanSellerStore(Long storeId) {
        qrCodeType = QRCodeType.SellerStore;
        this.storeId = storeId;
    }


    public void scanStore(Long storeId) {
        qrCodeType = QRCodeType.Store;
        this.storeId = storeId;
    }

    /**
     * Does not clear storeId or productCode. Reusing an object after scanStore keeps the old
     * storeId alongside the recipe fields.
     */
    public void scanRecipe(Long sellerNo, String recipeNo) {
        qrCodeType = QRCodeType.Recipe;
        this.sellerNo = sellerNo;
        this.recipeNo = recipeNo;
    }

    public void scanProduct(Long sellerNo, String productCode) {
        qrCodeType = QRCodeType.Product;
        this.sellerNo = sellerNo;
        this.productCode = productCode;
    }

    /**
     * No separate field exists for the scientific name, so it goes into productCode. For Substance
     * codes, getProductCode returns the scientific name.
     */
    public void scanSubstance(String scientificName) {
        qrCodeType = QRCodeType.Substance;
        this.productCode = scientificName;
    }


    public Long getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(Long sellerNo) {
        this.sellerNo = sellerNo;
    }

    public String getRecipeNo() {
        return recipeNo;
    }

    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public QRCodeType getQrCodeType() {
        return qrCodeType;
    }

    public void setQrCodeType(QRCodeType qrCodeType) {
        this.qrCodeType = qrCodeType;
    }
}
