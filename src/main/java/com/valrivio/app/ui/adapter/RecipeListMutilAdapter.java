/*
 * Renders a mixed list of store header rows and recipe rows, choosing the layout from each
 * CartRecipeVo's item type. A store row opens FranchiserActivity with the seller store id. A
 * recipe row opens RecipeListActivity and then tells the listener which recipe was opened. A long
 * press on a recipe row shows a confirmation dialog, and only the confirm button reaches
 * delRecipe. The adapter never changes its own data; removing or updating rows is left to the
 * listener.
 */
package com.valrivio.app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.benz.common.utils.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.RecipeStatus;
import com.valrivio.app.entity.message.vo.CartRecipeVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnHandlerRecipeListener;
import com.valrivio.app.ui.activity.FranchiserActivity;
import com.valrivio.app.ui.activity.RecipeListActivity;
import com.valrivio.app.utils.DialogUtil;

import java.util.List;

public class RecipeListMutilAdapter extends BaseMultiItemQuickAdapter<CartRecipeVo, BaseViewHolder> {
    /**
     * Must not be null, because both recipe click paths call it without a check.
     */
    private OnHandlerRecipeListener onHandlerRecipeListener;

    public RecipeListMutilAdapter(List<CartRecipeVo> data, OnHandlerRecipeListener listener) {
        // The items' getItemType values must be 1 or 2; a row of any other type gets no binding
        // here.
        super(data);
        onHandlerRecipeListener = listener;
        // 1: 商家, 2: 处方
        addItemType(1, R.layout.fragment_recipe_list_item_store);
        addItemType(2, R.layout.fragment_recipe_list_item_recipes);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartRecipeVo item) {
        // The view type comes from the holder, so it matches the layout chosen through
        // addItemType.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tvStoreName, StringUtils.noNull(item.getStoreName()));
                //商家点击跳转到商家详情
                helper.setOnClickListener(R.id.tvStoreName, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext,FranchiserActivity.class);
                        // The store id travels under the key "StoreId", which FranchiserActivity
                        // must read with the same key.
                        intent.putExtra("StoreId", item.getSellerStoreId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 2:
                helper.setText(R.id.tvStoreName,StringUtils.noNull(item.getRecipeName()));
                // The status icon is visible only while the recipe status is Create.
                helper.setVisible(R.id.ivStatue, item.getRecipeStatus()== RecipeStatus.Create);
                //点击跳转Recipe详情
                helper.setOnClickListener(R.id.btRecipe, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, RecipeListActivity.class);
                        intent.putExtra("RecipeNo", item.getRecipeNo());
                        intent.putExtra("RecipeName",item.getRecipeName());
                        mContext.startActivity(intent);
                        // The listener is called after startActivity, with the same item that was
                        // put in the intent.
                        onHandlerRecipeListener.modifyRecipe(item);
                    }
                });
                //长按删除Recipe
                helper.setOnLongClickListener(R.id.btRecipe, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Cancel does nothing. Only confirmation passes the item on.
                        DialogUtil.showDialog(mContext, "是否删除这个处方", new OnDialogClickListener() {
                            @Override
                            public void onCancel(View view) {

                            }

                            @Override
                            public void onConfirm(View v) {
                                // Deletion itself is done by the listener; this adapter does not
                                // remove the row.
                                onHandlerRecipeListener.delRecipe(item);
                            }
                        });
                        // Returning true consumes the long press, so the click listener above
                        // does not also run when the touch is released.
                        return true;
                    }
                });
                break;
        }
    }
}
