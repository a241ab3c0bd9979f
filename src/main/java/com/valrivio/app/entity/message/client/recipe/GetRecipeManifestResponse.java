/*
 * Response message that returns recipe manifests as a list of RecipeManifestVo on top of the
 * ResponseMessage fields.
 */
package com.valrivio.app.entity.message.client.recipe;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.RecipeManifestVo;

import java.util.List;

public class GetRecipeManifestResponse extends ResponseMessage {
	
    private static final long serialVersionUID = 3227962801889873817L;
    
    /**
     * Stored and returned as the same reference with no copy, so it stays null until set and
     * callers share any changes.
     */
    private List<RecipeManifestVo> recipeManifList;

	public List<RecipeManifestVo> getRecipeManifList() {
		return recipeManifList;
	}

	public void setRecipeManifList(List<RecipeManifestVo> recipeManifList) {
		this.recipeManifList = recipeManifList;
	}

}
