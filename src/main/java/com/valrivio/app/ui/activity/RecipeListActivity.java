/*
 * Shows one prescription's products grouped by store, with one list row per store and an
 * add-to-cart button on each product. The prescription number comes from the "RecipeNo" extra and
 * the title from "RecipeName". initViewsAndEvents builds the adapter and the RecyclerViewHelper,
 * and autoRefresh fires the refresh listener, which fetches the whole list in one request. There
 * is no load-more, so every refresh hands the helper page 1.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.message.client.recipe.RecipeProductListResponse;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.ShoppingCartVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;

import java.util.ArrayList;

/**
 * 处方单详情：按店铺列出处方单的商品，商品可加入购物车
 */
public class RecipeListActivity extends BaseActivity {

    /**
     * Read once in initViewsAndEvents and sent with every refresh request; it is null if the extra
     * is absent.
     */
    private String mRecipeNo;

    private RecyclerViewHelper mRecyclerViewHelper;

    /**
     * Each item is one store; its products are inflated into the row by hand rather than through a
     * nested list.
     */
    private BaseQuickAdapter<ShoppingCartVo, BaseViewHolder> mCommonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recipe_list;
    }

    @Override
    protected void initViewsAndEvents() {
        mRecipeNo = getIntent().getStringExtra("RecipeNo");
        // Runs after the layout is set, because initListHelper looks up the swipe layout and the
        // recycler view by id.
        initListHelper(this);
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        String recipeName = getIntent().getStringExtra("RecipeName");
        // Falls back to the generic title when the extra is missing or empty.
        return StringUtils.isEmpty(recipeName) ? "处方单" : recipeName;
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    /**
     * The adapter keeps this context to inflate product views and load their images.
     */
    private void initListHelper(final Context context) {
        mCommonAdapter = new BaseQuickAdapter<ShoppingCartVo, BaseViewHolder>(R.layout.activity_recipe_list_item,
                new ArrayList<ShoppingCartVo>()) {
            @Override
            public void convert(BaseViewHolder holder, ShoppingCartVo vo) {
                holder.setText(R.id.tvStoreName, StringUtils.noNull(vo.getStoreName()));
                LinearLayout llProducts = holder.getView(R.id.llProducts);
                // Rows are recycled, so the product views of the store shown before are removed
                // first; without this a reused row would show both stores' products.
                llProducts.removeAllViews();
                // A store with no product list shows only its name.
                if (vo.getProducts() == null) {
                    return;
                }
                // Inflates one view per product and fills in the image, the name, the price
                // converted from fen to yuan and the count prefixed with "x".
                for (final ProductVo product : vo.getProducts()) {
                    View view = View.inflate(context, R.layout.activity_recipe_list_product_item, null);
                    ImageProxy.getInstance().loadListSmall(context, (ImageView) view.findViewById(R.id.ivProduct),
                            product.getProductImgUrl(), R.drawable.store_list_product_default);
                    ((TextView) view.findViewById(R.id.tvProductName)).setText(StringUtils.noNull(product.getProductName()));
                    ((TextView) view.findViewById(R.id.tvProductPrice)).setText("￥" + Utils.fenToYuan(product.getProductSalesPrice()));
                    ((TextView) view.findViewById(R.id.tvProductCount)).setText("x" + product.getProductCount());
                    // product is final, so each button's listener adds the product of its own
                    // view.
                    view.findViewById(R.id.btAddCart).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Adds just this one product; the store's other products are left
                            // alone.
                            UIHelper.AddShoppingCart(RecipeListActivity.this, product);
                        }
                    });
                    llProducts.addView(view);
                }
            }
        };

        // The helper ties together the swipe layout, the list and the adapter; the chain ends in
        // setComplete, and the refresh listener set here is the only path that loads data.
        mRecyclerViewHelper = RecyclerViewHelper.init(context)
                .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
                .setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(mCommonAdapter)
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getRecipeProductList();
                    }
                })
                .setComplete();

        // Starts the refresh animation, which fires onRefresh and so the first load; the list
        // stays empty until that reply arrives.
        mRecyclerViewHelper.autoRefresh();
    }

    private void getRecipeProductList() {
        ApiClient.getRecipeProductList(mRecipeNo, new ResultCallback<RecipeProductListResponse>() {
            @Override
            public void onSuccess(RecipeProductListResponse response) {
                // Both callbacks end the refresh indicator first, whatever the outcome.
                mRecyclerViewHelper.onLoadComplete();
                // Always passes page 1, because the whole prescription comes in one response; when
                // the store list is empty the helper gets the empty-state text.
                mRecyclerViewHelper.onLoadData("处方单没有商品", 1, response.getStoreProList());
            }

            @Override
            public void onFailure(String errorMessage) {
                mRecyclerViewHelper.onLoadComplete();
                // Failure ends the indicator and reports the message through the helper.
                mRecyclerViewHelper.showError(errorMessage);
            }
        });
    }
}
