/*
 * Request message asking for share content. It names a recipe number, a product code, a ShareType
 * and a store id, all nullable and set independently. The class does not check which combination
 * is filled for a given ShareType.
 */
package com.valrivio.app.entity.message.client.share;

import com.valrivio.app.entity.enums.ShareType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * <p>
 * Title: GetShareContentRequest.java
 * </p>
 * 
 */
public class GetShareContentRequest extends RequestMessage {

    
    private static final long serialVersionUID = 684678327403113832L;
    
    private String recipeNo;
    
    private String productCode;
    
    /**
     * Enum value left null until set; no default share type is assigned here, unlike the
     * ObtainType default in the coupon request.
     */
    private ShareType shareType;
    
    private Long storeId;

    public String getRecipeNo() {
		return recipeNo;
	}

	public void setRecipeNo(String recipeNo) {
		this.recipeNo = recipeNo;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public ShareType getShareType() {
		return shareType;
	}

	public void setShareType(ShareType shareType) {
		this.shareType = shareType;
	}

	public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

}
