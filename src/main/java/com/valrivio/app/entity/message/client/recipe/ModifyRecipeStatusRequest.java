/*
 * Request message that pairs a recipe number with the RecipeStatus to apply to that recipe. Both
 * fields start null and are filled only through the setters.
 */
package com.valrivio.app.entity.message.client.recipe;

import com.valrivio.app.entity.enums.RecipeStatus;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * <p>
 * Title: ModifyRecipeStatusRequest.java
 * </p>
 * 
 */
public class ModifyRecipeStatusRequest extends RequestMessage {
	
	
	private String recipeNo;
	
	private RecipeStatus status;


	public String getRecipeNo() {
		return recipeNo;
	}

	public void setRecipeNo(String recipeNo) {
		this.recipeNo = recipeNo;
	}

	public RecipeStatus getStatus() {
		return status;
	}

	public void setStatus(RecipeStatus status) {
		this.status = status;
	}

}
