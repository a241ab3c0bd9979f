/*
 * Pages a list of fragments in a ViewPager: page n is the list's n-th fragment, and the page count
 * is the list size. The list is kept by reference, so any change to it must be followed by
 * notifyDataSetChanged.
 */
package com.valrivio.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 购物车页面: one page per fragment, in the list's order.
 */
public class CartFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public CartFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
