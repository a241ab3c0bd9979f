/*
 * Request message that names a single recipe manifest to delete by its recipe number; everything
 * else comes from RequestMessage.
 */
package com.valrivio.app.entity.message.client.recipe;

import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * <p>
 * Title: DelRecipeManifestRequest.java
 * </p>
 * 
 */
public class DelRecipeManifestRequest extends RequestMessage {

    
	
	//处方单id
	private String recipeNo;


	public String getRecipeNo() {
		return recipeNo;
	}

	public void setRecipeNo(String recipeNo) {
		this.recipeNo = recipeNo;
	}

}
