/*
 * Response message describing one recipe as shown for a single store. It carries the store's
 * seller number, store id and name, the recipe name and status, the recipe's products as
 * ShoppingCartVo entries, a creation time and a selection flag. All fields are plain values set
 * one by one through setters, and no field depends on another.
 */
package com.valrivio.app.entity.message.client.recipe;

import com.valrivio.app.entity.enums.RecipeStatus;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ShoppingCartVo;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * Title: RecipeProductListResponse.java
 * </p>
 * 
 */
public class RecipeProductListResponse extends ResponseMessage {
    private static final long serialVersionUID = -8942775558147507537L;
    
	/**
	 * Boxed Long, so this and sellerStoreId stay null when the server does not fill them, unlike a
	 * primitive that would read as 0.
	 */
	private Long sellerNo;        //店铺编号
	
	private Long sellerStoreId;   //店铺ID
	
    private String storeName;     //店铺名称
	
	private String recipeName;//处方名
	
	private RecipeStatus recipeStatus;//处方单状态
	
	/**
	 * The list is kept by reference with no copy, so edits made through the getter's result change
	 * this response.
	 */
	private List<ShoppingCartVo> storeProList;//商品列表
	
	/**
	 * java.util.Date is mutable and is neither copied on set nor on get, so the caller and this
	 * object share one instance.
	 */
	private Date createTime;
	
	/**
	 * Primitive boolean, so it reads false unless setIsSelected(true) is called.
	 */
	private boolean isSelected;//是否选中
	

	public Long getSellerNo() {
		return sellerNo;
	}

	public void setSellerNo(Long sellerNo) {
		this.sellerNo = sellerNo;
	}

	public Long getSellerStoreId() {
		return sellerStoreId;
	}

	public void setSellerStoreId(Long sellerStoreId) {
		this.sellerStoreId = sellerStoreId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getRecipeName() {
		return recipeName;
	}

	public void setRecipeName(String recipeName) {
		this.recipeName = recipeName;
	}

	public RecipeStatus getRecipeStatus() {
		return recipeStatus;
	}

	public void setRecipeStatus(RecipeStatus recipeStatus) {
		this.recipeStatus = recipeStatus;
	}

	public List<ShoppingCartVo> getStoreProList() {
		return storeProList;
	}

	public void setStoreProList(List<ShoppingCartVo> storeProList) {
		this.storeProList = storeProList;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * The getter uses the isSelected name while the setter is setIsSelected; both read and write
	 * the same field.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
