/*
 * Request message that asks for the product list of one recipe, identified by recipe number, on
 * top of the RequestMessage fields.
 */
package com.valrivio.app.entity.message.client.recipe;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * <p>
 * Title: RecipeProductListRequest.java
 * </p>
 * 
 */
public class RecipeProductListRequest extends RequestMessage {
	

	//处方单id
	private String recipeNo;

	public String getRecipeNo() {
		return recipeNo;
	}

	public void setRecipeNo(String recipeNo) {
		this.recipeNo = recipeNo;
	}
	
	

}
