/*
 * Request message for a scan made from a recommendation, carrying a recipe number, a seller number
 * and a product code. Each field is independent and nullable.
 */
package com.valrivio.app.entity.message.client.scan;

import com.valrivio.app.entity.message.client.RequestMessage;

public class ScanByRecommendRequest extends RequestMessage {

    private static final long serialVersionUID = 8748030040865355099L;
    
    private String recipeNo;
    
    /**
     * Boxed Long, so an unset seller number stays null rather than becoming 0.
     */
    private Long sellerNo;
    
    private String productCode;

    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
    }

    public String getRecipeNo() {
        return recipeNo;
    }

    public void setSellerNo(Long sellerNo) {
        this.sellerNo = sellerNo;
    }

    public Long getSellerNo() {
        return sellerNo;
    }

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
