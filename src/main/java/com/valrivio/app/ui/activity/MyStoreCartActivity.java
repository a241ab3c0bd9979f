package com.valrivio.app.ui.activity;

import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.ui.fragment.MainStoreCartFragment;

/**
 * 我的购物车 as a screen of its own (from a franchiser store): hosts MainStoreCartFragment, whose
 * title bar it shows. While it is open isNewStoreCart holds it.
 */
public class MyStoreCartActivity extends BaseActivity {

    /** Non-null while the stand-alone cart is open. */
    public static MyStoreCartActivity isNewStoreCart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_store_cart;
    }

    @Override
    protected void initViewsAndEvents() {
        isNewStoreCart = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.flMyStoreCart, new MainStoreCartFragment()).commit();
    }

    @Override
    protected void onDestroy() {
        if (isNewStoreCart == this) {
            isNewStoreCart = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return null;
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }
}
