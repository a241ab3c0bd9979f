/*
 * Row for the cart's recipe list, usable in a multi-type adapter through MultiItemEntity.
 * getItemType chooses the row kind only from whether recipeNo is null, so header rows and recipe
 * rows share one class and one list.
 */
package com.valrivio.app.entity.message.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valrivio.app.entity.enums.RecipeStatus;

import java.io.Serializable;

/**
 * 清单包: a recipe row, or a store header row without recipe number
 */
public class CartRecipeVo implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = 1L;
    /**
     * Only whether this is null decides the row type, so an empty string still makes a recipe row.
     */
    private String recipeNo;
    private String recipeName;
    private RecipeStatus recipeStatus;
    private String storeName;
    private Long sellerStoreId;

    public String getRecipeNo() {
        return recipeNo;
    }

    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getSellerStoreId() {
        return sellerStoreId;
    }

    public void setSellerStoreId(Long sellerStoreId) {
        this.sellerStoreId = sellerStoreId;
    }

    /**
     * 1: a store header row (no recipe number), 2: a recipe row.
     */
    public int getItemType() {
        // Example: recipeNo null gives 1 (header), and recipeNo "" gives 2. The adapter maps these
        // numbers to row layouts, so changing them changes which layout each row uses.
        return recipeNo == null ? 1 : 2;
    }
}
