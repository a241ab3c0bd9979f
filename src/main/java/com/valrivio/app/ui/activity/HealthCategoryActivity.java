package com.valrivio.app.ui.activity;

import android.os.Bundle;

import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.ui.fragment.HealthCategoryFragment;

/**
 * The category browser as a screen: HealthCategoryFragment with the caller's "CatalogType" and
 * "StoreId" as its arguments (specialty categories from home; a store's or franchiser's product
 * categories). The fragment draws its own title bar.
 */
public class HealthCategoryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_category_host;
    }

    @Override
    protected void initViewsAndEvents() {
        HealthCategoryFragment fragment = new HealthCategoryFragment();
        Bundle args = new Bundle();
        args.putString("CatalogType", getIntent().getStringExtra("CatalogType"));
        args.putSerializable("StoreId", getIntent().getSerializableExtra("StoreId"));
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.flHealthCategory, fragment).commit();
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
