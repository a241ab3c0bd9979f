/*
 * Supplies the fragments of the five main tabs, creating a new fragment for the position asked.
 * FragmentPagerAdapter keeps the fragments it has created in its FragmentManager, so getItem
 * normally runs once per position.
 */
package com.valrivio.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.fragment.AirStoreHomeFragment;
import com.valrivio.app.ui.fragment.DiscoveryFragment;
import com.valrivio.app.ui.fragment.HealthCategoryFragment;
import com.valrivio.app.ui.fragment.MainStoreCartFragment;
import com.valrivio.app.ui.fragment.PersonalFragment;

/**
 * 首页五个Tab: the position is one of MainActivity's MAIN_* constants.
 */
public class MainAdapter extends FragmentPagerAdapter {

    public MainAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case MainActivity.MAIN_HEALTH_CATEGORY:
                return new HealthCategoryFragment();
            case MainActivity.MAIN_DISCOVERY:
                return new DiscoveryFragment();
            case MainActivity.MAIN_STORE_CART:
                return new MainStoreCartFragment();
            case MainActivity.MAIN_PERSONAL:
                return new PersonalFragment();
            // Any position not matched by the four cases above gets AirStoreHomeFragment, so the
            // remaining tab needs no case of its own.
            default:
                return new AirStoreHomeFragment();
        }
    }

    @Override
    public int getCount() {
        // This count must equal the number of tab positions. A larger count would show
        // AirStoreHomeFragment on the extra pages through the default case.
        return 5;
    }
}
