/*
 * Lists shopping-list packages grouped by store and lets the user change a list's status or delete
 * it through the OnHandlerRecipeListener callbacks from the adapter. initListHelper builds the
 * list and loads it once. Pull-to-refresh, onResume after the scan flag is set, and a successful
 * delete all reload through getRecipeManifest. getCartRecipeVoList flattens the server answer into
 * one list with a store header before each store's lists. Refresh and resume check login first: a
 * logged-out user is sent to login on refresh and sees the empty message on resume.
 */
package com.valrivio.app.ui.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.RecipeStatus;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.recipe.GetRecipeManifestResponse;
import com.valrivio.app.entity.message.client.recipe.RecipeProductListResponse;
import com.valrivio.app.entity.message.vo.CartRecipeVo;
import com.valrivio.app.entity.message.vo.RecipeManifestVo;
import com.valrivio.app.listener.OnHandlerRecipeListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.LoginActivity;
import com.valrivio.app.ui.adapter.RecipeListMutilAdapter;
import com.valrivio.app.base.BaseLazyFragment;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物清单包列表
 */
public class RecipeListFragment extends BaseLazyFragment implements OnHandlerRecipeListener {

    private RecyclerViewHelper                    mRecyclerViewHelper;
    /**
     * Adapter over the flattened list; it calls modifyRecipe and delRecipe on this fragment.
     */
    private RecipeListMutilAdapter mMultiCommonAdapter;

    @Override
    protected int getLazyLayoutId() {
        return R.layout.fragment_recipe_list;
    }

    @Override
    protected void initLazyViewsAndEvents() {
        initListHelper(mContext);
    }

    @Override
    public void onResume() {
        // Skipped until the lazy views exist, since the first load happens in initListHelper.
        if (mRecyclerViewHelper != null) {
            if (UserInfo.getInstance().isLogin()) {
                if (TransferRefresh.getInstance().getScanRefresh()) {
                    // The flag is cleared before reloading, so one scan triggers one reload.
                    TransferRefresh.getInstance().setScanRefresh(false);
                    //刷新 购物清单包

                    //接口查询
                    showWaitDialog();
                    getRecipeManifest();
                }
            } else {
                // A logged-out user loses the lists shown before and sees the empty message.
                mMultiCommonAdapter.getData().clear();
                mRecyclerViewHelper.showError("暂无清单包");
            }
        }
        super.onResume();
    }

    private void initListHelper(Context context) {
        mMultiCommonAdapter = new RecipeListMutilAdapter(new ArrayList<>(), this);

        mRecyclerViewHelper = RecyclerViewHelper.init(context)//
                .setSwipeToLoadLayout((SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout)).setRecyclerView((RecyclerView) rootView.findViewById(R.id.swipe_target))//
                .setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))//
                .setEnableDivider(true).setCommonAdapter(mMultiCommonAdapter)//
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (!UserInfo.getInstance().isLogin()) {
                            startActivity(LoginActivity.class);
                            // Stops the refresh indicator before leaving, because no request will
                            // end it.
                            mRecyclerViewHelper.onLoadComplete();
                            return;
                        }
                        getRecipeManifest();
                    }
                }).setComplete();

        // First load, shown with a wait dialog; both callbacks of getRecipeManifest close the
        // dialog and end the refresh state.
        showWaitDialog();
        getRecipeManifest();
    }


    private void getRecipeManifest() {
        ApiClient.getRecipeManifest(new ResultCallback<GetRecipeManifestResponse>() {
            @Override
            public void onSuccess(GetRecipeManifestResponse recipeManifestResponse) {
                dismissWaitDialog();
                mRecyclerViewHelper.onLoadComplete();

                // Shows the empty message when the flattened list has no items; page 1 is passed
                // because the whole manifest comes in one response.
                mRecyclerViewHelper.onLoadData("暂无清单包", 1, getCartRecipeVoList(recipeManifestResponse.getRecipeManifList()));
            }

            @Override
            public void onFailure(String error) {
                dismissWaitDialog();
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError("暂无清单包");
            }
        });
    }


    /**
     * 查询请求返回 药店清单列表
     *
     * @param list
     * @return
     */
    private List<CartRecipeVo> getCartRecipeVoList(List<RecipeManifestVo> list) {
        // Example: store A with lists r1 and r2, and store B with r3, gives A-header, r1, r2,
        // B-header, r3. Headers carry only the store name and store id, so they have no recipe
        // number. A null or empty manifest gives an empty list.
        List<CartRecipeVo> cartRecipeVoList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (RecipeManifestVo recipeManifest : list) {
                List<CartRecipeVo> recipeVoList = recipeManifest.getRecipeList();

                CartRecipeVo cartRecipeVo = new CartRecipeVo();
                cartRecipeVo.setStoreName(recipeManifest.getStoreName());
                cartRecipeVo.setSellerStoreId(recipeManifest.getSellerStoreId());

                // The header is inserted at the front of the list taken from the response itself.
                recipeVoList.add(0, cartRecipeVo);

                cartRecipeVoList.addAll(recipeVoList);
            }
        }
        return cartRecipeVoList;
    }

    /**
     * 清单是否为空
     */
    private boolean isRecipeEmpty() {
        // A null adapter or null data counts as empty. Otherwise the list is empty when no item
        // carries a recipe number, so a list made only of store headers is empty.
        boolean isEmpty = mMultiCommonAdapter == null || mMultiCommonAdapter.getData() == null;

        if (!isEmpty) {
            isEmpty = true;
            for (CartRecipeVo vo : mMultiCommonAdapter.getData()) {
                if (vo.getRecipeNo() != null) {
                    isEmpty = false;
                }
            }
        }
        return isEmpty;
    }

    @Override
    public void modifyRecipe(CartRecipeVo data) {
        // Items without a recipe number, such as store headers, or without a status are ignored.
        if (data != null && data.getRecipeNo() != null && data.getRecipeStatus() != null) {

            // A Create status is changed to Unused on the item before the request, so Unused is
            // the status sent. A failed request puts the old status back.
            final RecipeStatus status = data.getRecipeStatus();
            if (data.getRecipeStatus() == RecipeStatus.Create) {
                data.setRecipeStatus(RecipeStatus.Unused);
            }

            ApiClient.getModifyRecipeStatus(data.getRecipeNo(), data.getRecipeStatus(), new ResultCallback<ResponseMessage>() {
                @Override
                public void onSuccess(ResponseMessage data) {
                    // Only redraws: the item already holds the new status, so no reload is needed.
                    mMultiCommonAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String error) {
                    data.setRecipeStatus(status);
                    Utils.showToast(error);
                }
            });
        }
    }

    @Override
    public void delRecipe(CartRecipeVo cartRecipeVo) {
        if (cartRecipeVo != null && cartRecipeVo.getRecipeNo() != null) {
            showWaitDialog();
            ApiClient.getDelRecipeManifest(cartRecipeVo.getRecipeNo(), new ResultCallback<RecipeProductListResponse>() {
                @Override
                public void onSuccess(RecipeProductListResponse data) {
                    dismissWaitDialog();

                    // Old rows are cleared before the fresh manifest is fetched; the wait dialog
                    // is already closed, so this reload shows none.
                    mMultiCommonAdapter.getData().clear();
                    mMultiCommonAdapter.notifyDataSetChanged();
                    getRecipeManifest();
                }

                @Override
                public void onFailure(String error) {
                    dismissWaitDialog();
                    Utils.showToast(error);
                }
            });
        }
    }

}
