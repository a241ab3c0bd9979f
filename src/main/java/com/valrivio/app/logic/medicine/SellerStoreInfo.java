package com.valrivio.app.logic.medicine;

/**
 * 当前店铺信息: the seller and seller store of the product the details screen shows. The details
 * screen sets them from its product; PromoComboFragment copies them into the combo it checks out.
 */
public class SellerStoreInfo {

    private static Long sellerNo;
    private static Long sellerStoreId;

    public static Long getSellerNo() {
        return sellerNo;
    }

    public static void setSellerNo(Long sellerNo) {
        SellerStoreInfo.sellerNo = sellerNo;
    }

    public static Long getSellerStoreId() {
        return sellerStoreId;
    }

    public static void setSellerStoreId(Long sellerStoreId) {
        SellerStoreInfo.sellerStoreId = sellerStoreId;
    }
}
