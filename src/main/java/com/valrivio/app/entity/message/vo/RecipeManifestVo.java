/*
 * Groups one seller store's CartRecipeVo entries under that store's name and id. It is a plain
 * serializable holder with getters and setters and no logic.
 */
package com.valrivio.app.entity.message.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺的清单包列表
 */
public class RecipeManifestVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String storeName;
    private Long sellerStoreId;
    /**
     * The setter keeps the caller's list reference and the getter hands it back as is, so a change
     * made through either side shows here. The list is null until it is set.
     */
    private List<CartRecipeVo> recipeList;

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

    public List<CartRecipeVo> getRecipeList() {
        return recipeList;
    }

    public void setRecipeList(List<CartRecipeVo> recipeList) {
        this.recipeList = recipeList;
    }
}
