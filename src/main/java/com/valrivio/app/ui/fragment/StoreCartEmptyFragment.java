/*
 * Shows a grid of recommended products inside the store cart, in one of two modes chosen by
 * isEmpty. An empty cart gets today's most popular products and a go-shopping button; a non-empty
 * cart gets suggested products without the button. setIsEmpty can be called before or after the
 * views exist: before, it only stores the flag, and initViewsAndEvents applies it. Adding a
 * product from either grid calls the OnRefreshListener set by the owner, and the go-shopping
 * button leads back to the main screen's store tab.
 */
package com.valrivio.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.benz.common.ActivityManager;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.log.KLog;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.message.client.cart.MostPopularResponse;
import com.valrivio.app.entity.message.client.cart.SupposeLikeResponse;
import com.valrivio.app.listener.OnAddCartClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.activity.MyStoreCartActivity;
import com.valrivio.app.ui.adapter.ProductGridAdapter;
import com.valrivio.app.base.BaseFragment;
import com.valrivio.app.views.NoScollGridView;

import java.util.ArrayList;

/**
 * 空的Fragment
 */
public class StoreCartEmptyFragment extends BaseFragment {

    @ViewInject(R.id.gvStoreCartEmpty)
    private NoScollGridView gvStoreCartEmpty;
    @ViewInject(R.id.tvMostPopular)
    private TextView        tvMostPopular;
    @ViewInject(R.id.vLine)
    private View            vLine;
    @ViewInject(R.id.llGoShopping)
    private LinearLayout    llGoShopping;

    /**
     * Each mode has its own adapter; the grid is switched to the matching adapter when that mode's
     * response arrives.
     */
    private ProductGridAdapter     mMostPopularAdapter;
    private ProductGridAdapter     mSupposeLikeAdapter;
    /**
     * Called after a product is added to the cart from either grid, so it has to be set before the
     * user can add a product.
     */
    private OnRefreshListener      onRefreshListener;
    private boolean                isEmpty;

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;

        // tvMostPopular stays null until the views are injected, which is how a call made before
        // initViewsAndEvents is detected.
        if (tvMostPopular != null) {
            if (isEmpty) {
                tvMostPopular.setText("今日最受欢迎");
                llGoShopping.setVisibility(View.VISIBLE);
                getMostPopularForCart();

            } else {
                tvMostPopular.setText("可能你想要");
                llGoShopping.setVisibility(View.GONE);
                //在购物车中搜索到用户可能想要的推荐服务
                getSupposeLikeForCart();
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_cart_empty;
    }

    @Override
    protected void initViewsAndEvents() {
        mMostPopularAdapter = new ProductGridAdapter(mContext, new ArrayList(), new OnAddCartClickListener() {
            @Override
            public void onAddCartClick() {
                // Lets the owner reload the cart after a product is added.
                onRefreshListener.onRefresh();
            }
        });

        mSupposeLikeAdapter = new ProductGridAdapter(mContext, new ArrayList(), new OnAddCartClickListener() {
            @Override
            public void onAddCartClick() {
                onRefreshListener.onRefresh();
            }
        });


        if (isEmpty) {
            tvMostPopular.setText("今日最受欢迎");
            llGoShopping.setVisibility(View.VISIBLE);
            getMostPopularForCart();

        } else {
            tvMostPopular.setText("可能你想要");
            llGoShopping.setVisibility(View.GONE);
            //在购物车中搜索到用户可能想要的推荐服务
            getSupposeLikeForCart();
        }

        KLog.e("isEmpty = " + isEmpty);
    }

    @OnClick(R.id.btGoShopping)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btGoShopping:
                //在购物车中跳转到主页面
                if (MyStoreCartActivity.isNewStoreCart != null) {
                    // With MyStoreCartActivity.isNewStoreCart non-null, a refresh is flagged and
                    // every activity except MainActivity is finished. Otherwise only
                    // MainActivity's tab indicator, when present, is switched to the store tab.
                    TransferRefresh.getInstance().setRemindRefresh(true);
                    ActivityManager.getAppManager().finishAllActivityExcept(MainActivity.class);
                } else {
                    if (MainActivity.mTabsIndicator != null) {
                        MainActivity.mTabsIndicator.setTabCurrenItem(MainActivity.MAIN_ARI_STORE);
                    }
                }
                break;
        }
    }

    //在购物车中, 查询最受欢迎服务
    private void getMostPopularForCart() {
        ApiClient.getMostPopularForCart(new ResultCallback<MostPopularResponse>() {
            @Override
            public void onSuccess(MostPopularResponse mostPopularResponse) {

                // A response with a product list, even an empty one, shows the title, line and
                // grid; a null response or a null list hides all three.
                if (mostPopularResponse != null && mostPopularResponse.getProducts() != null) {
                    tvMostPopular.setVisibility(View.VISIBLE);
                    vLine.setVisibility(View.VISIBLE);
                    gvStoreCartEmpty.setVisibility(View.VISIBLE);

                    gvStoreCartEmpty.setAdapter(mMostPopularAdapter);
                    mMostPopularAdapter.replaceAll(mostPopularResponse.getProducts());
                    mMostPopularAdapter.notifyDataSetChanged();
                } else {
                    tvMostPopular.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                    gvStoreCartEmpty.setVisibility(View.GONE);
                }
            }

            // A failed request changes nothing, so the views keep whatever the last response set.
            @Override
            public void onFailure(String error) {
            }
        });
    }

    //在购物车中搜索到用户可能想要的推荐服务
    private void getSupposeLikeForCart() {
        ApiClient.getSupposeLikeForCart(new ResultCallback<SupposeLikeResponse>() {
            @Override
            public void onSuccess(SupposeLikeResponse supposeLikeResponse) {

                // Follows the same visibility rule as the popular-products request, but uses the
                // suggestion adapter.
                if (supposeLikeResponse != null && supposeLikeResponse.getProducts() != null) {
                    tvMostPopular.setVisibility(View.VISIBLE);
                    vLine.setVisibility(View.VISIBLE);
                    gvStoreCartEmpty.setVisibility(View.VISIBLE);

                    gvStoreCartEmpty.setAdapter(mSupposeLikeAdapter);
                    mSupposeLikeAdapter.replaceAll(supposeLikeResponse.getProducts());
                    mSupposeLikeAdapter.notifyDataSetChanged();
                } else {
                    tvMostPopular.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                    gvStoreCartEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
