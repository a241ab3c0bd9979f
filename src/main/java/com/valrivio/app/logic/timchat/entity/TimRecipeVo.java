package com.valrivio.app.logic.timchat.entity;

/**
 * 聊天中推荐的清单: the recipe part of an ImgTextType card, parsed from the message JSON.
 */
public class TimRecipeVo {

    private String recipeName;
    // 清单购买编号, opened by RecipeListActivity as its RecipeNo
    private String recipeBuyNo;

    public String getRecipeName() {
        return recipeName;
    }

    public String getRecipeBuyNo() {
        return recipeBuyNo;
    }
}
