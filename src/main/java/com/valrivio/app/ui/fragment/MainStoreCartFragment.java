/*
 * Hosts the cart screen as a two-page ViewPager, with the store cart first and the prescription
 * list second, plus two buttons that switch pages and show the selection in their colors. The
 * title menu toggles the cart's delete mode between 编辑 and 完成. It is visible only on the cart
 * page, and only while the cart reports items. isNewFragment, read once from
 * MyStoreCartActivity.isNewStoreCart, turns on back navigation, and on destroy it raises the cart
 * and scan refresh flags in TransferRefresh. On resume a pending SchemeUrlActivity.mSchemeUrl
 * picks the page and is then cleared.
 */
package com.valrivio.app.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.valrivio.app.R;
import com.valrivio.app.ui.activity.MyStoreCartActivity;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.ui.activity.SchemeUrlActivity;
import com.valrivio.app.ui.adapter.CartFragmentPagerAdapter;
import com.valrivio.app.base.BaseTitleFragment;

import java.util.ArrayList;

public class MainStoreCartFragment extends BaseTitleFragment {

    /**
     * Page indexes, matching the order in which the two fragments are added to fragmentList.
     */
    public static final int ITEM_CART = 0;
    public static final int ITEM_RECIPE = 1;

    @ViewInject(R.id.cartViewPager)
    private ViewPager mViewPager;
    @ViewInject(R.id.btCart)
    private Button btCart;
    @ViewInject(R.id.btRecipe)
    private Button btRecipe;

    private ArrayList<Fragment> fragmentList;
    /**
     * Mirrors the cart's delete mode; each change is pushed to storeCartFragment and shown in the
     * menu text.
     */
    private boolean isDeleteState = false;
    private StoreCartFragment storeCartFragment;
    /**
     * Last emptiness reported by the cart, checked on return to the cart page to decide whether
     * the menu shows.
     */
    private boolean isEmpty;
    private boolean isNewFragment;

    @Override
    protected int getLayoutIdWithTitle() {
        return R.layout.fragment_main_store_cart;
    }

    @Override
    protected void initViewsAndEventsWithTitle() {
        // Any non-null value counts, whatever it holds.
        isNewFragment = MyStoreCartActivity.isNewStoreCart != null;
        fragmentList = new ArrayList<>();
        storeCartFragment = new StoreCartFragment();
        storeCartFragment.setOnEmptyCallback(new Callback<Boolean>() {
            @Override
            public void onCallback(Boolean isEmpty) {
                MainStoreCartFragment.this.isEmpty = isEmpty;
                // The menu visibility changes only while the cart page is current, so a report
                // that arrives on the prescription page leaves the menu hidden.
                if (mViewPager.getCurrentItem() == ITEM_CART)
                    tvMenu.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                // A non-empty report turns delete mode off; an empty report leaves the mode as it
                // was.
                if (!isEmpty) {
                    isDeleteState = false;
                    tvMenu.setText("编辑");
                    storeCartFragment.setDeleteState(isDeleteState);
                }
            }
        });
        fragmentList.add(storeCartFragment);
        RecipeListFragment recipeFragment = new RecipeListFragment();
        fragmentList.add(recipeFragment);
        setViewPagerAdapter(fragmentList);
    }

    /**
     * 商品 和 处方药 页面切换
     */
    private void setViewPagerAdapter(ArrayList<Fragment> fragmentList) {
        if (fragmentList == null || fragmentList.isEmpty()) return;
        mViewPager.setAdapter(new CartFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(ITEM_CART);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case ITEM_CART:
                        btCart.setTextColor(getResources().getColor(R.color.white));
                        btCart.setBackgroundResource(R.drawable.store_detail_tab_pressed_left);
                        btRecipe.setTextColor(getResources().getColor(R.color.green));
                        btRecipe.setBackgroundResource(R.drawable.store_detail_tab_right);
                        // Returning to the cart page shows the menu only if the last report said
                        // the cart has items.
                        if (!isEmpty)
                            tvMenu.setVisibility(View.VISIBLE);
                        break;
                    case ITEM_RECIPE:
                        btCart.setTextColor(getResources().getColor(R.color.green));
                        btCart.setBackgroundResource(R.drawable.store_detail_tab_left);
                        btRecipe.setTextColor(getResources().getColor(R.color.white));
                        btRecipe.setBackgroundResource(R.drawable.store_detail_tab_pressed_right);
                        tvMenu.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        String schemeUrl = SchemeUrlActivity.mSchemeUrl;
        if (schemeUrl != null) {
            // The value 0 selects the cart; any other value selects the prescription page and
            // hides the menu.
            if (schemeUrl.equals("0")) {
                mViewPager.setCurrentItem(ITEM_CART);
            } else {
                mViewPager.setCurrentItem(ITEM_RECIPE);
                tvMenu.setVisibility(View.GONE);
            }
            // Cleared after use, so the page choice applies once and not on every resume.
            SchemeUrlActivity.mSchemeUrl = null;
        }
        super.onResume();
    }

    /**
     * 点击我的购物车、处方药
     */
    @OnClick(value = {R.id.btCart, R.id.btRecipe})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCart:
                mViewPager.setCurrentItem(ITEM_CART);
                break;
            case R.id.btRecipe:
                mViewPager.setCurrentItem(ITEM_RECIPE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (isNewFragment) {
            TransferRefresh.getInstance().setCartRefresh(true);
            TransferRefresh.getInstance().setScanRefresh(true);
        }
        super.onDestroy();
    }

    @Override
    protected boolean canBack() {
        // Back is offered only when the cart was opened with isNewStoreCart set.
        return isNewFragment;
    }

    @Override
    protected String getTitleName() {
        return "我的购物车";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected String getMenuText() {
        return "编辑";
    }

    @Override
    protected OnMenuClickListener getMenuClick() {

        // Each tap flips delete mode and its label, from 编辑 to 完成 and back.
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                //商品编辑
                if (isDeleteState) {
                    isDeleteState = false;
                    tvMenu.setText("编辑");
                } else {
                    isDeleteState = true;
                    tvMenu.setText("完成");
                }
                storeCartFragment.setDeleteState(isDeleteState);
            }
        };
    }
}
