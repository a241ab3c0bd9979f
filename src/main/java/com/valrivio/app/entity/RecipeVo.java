/*
 * Holds a single Recipe, which identifies a recipe by seller number, recipe number and product
 * code.
 */
package com.valrivio.app.entity;

public class RecipeVo {

    private Recipe recipe;

    public Recipe getRecipe() {
        return recipe;
    }

    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }

    /**
     * A non-static inner class, so a Recipe can only be created through an enclosing RecipeVo, for
     * example outer.new Recipe(). sellerNo is a boxed Long and may be null.
     */
    public class Recipe{
        private Long sellerNo;
        private String recipeNo;
        private String productCode;

        public Long getSellerNo() {
            return sellerNo;
        }

        public void setSellerNo(Long sellerNo) {
            this.sellerNo = sellerNo;
        }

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
    }



}
