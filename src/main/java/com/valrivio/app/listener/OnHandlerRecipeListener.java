/*
 * Callback for the modify and delete actions on one CartRecipeVo list entry.
 */
package com.valrivio.app.listener;

import com.valrivio.app.entity.message.vo.CartRecipeVo;

/**
 * 清单包的修改与删除
 */
public interface OnHandlerRecipeListener {
    void modifyRecipe(CartRecipeVo data);

    void delRecipe(CartRecipeVo data);
}
