/*
 * Loads the article catalog list and then builds a tabbed pager with one DiscoveryItemFragment per
 * catalog. The request runs from onResume for as long as mCatalogs is still null. The first
 * response that carries catalogs fixes mCatalogs and sets the adapter, and any later answer is
 * ignored. The adapter reads mCatalogs for its count, its titles and each page's arguments, so it
 * is only created once the list is set.
 */
package com.valrivio.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.benz.common.inject.annotation.ViewInject;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseTitleFragment;
import com.valrivio.app.entity.message.client.article.ArticleCatalogsResponse;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.vo.ArticleCatalogVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.utils.Utils;

import java.util.List;

/**
 * 发现: one page of articles (DiscoveryItemFragment) per article catalog, titled by the catalog's
 * name.
 */
public class DiscoveryFragment extends BaseTitleFragment {

    @ViewInject(R.id.discoveryViewPager)
    private ViewPager mViewPager;

    /**
     * Null until the first successful response with catalogs. After that it is never reassigned,
     * and it backs the pager adapter.
     */
    private List<ArticleCatalogVo> mCatalogs;

    @Override
    protected int getLayoutIdWithTitle() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void initViewsAndEventsWithTitle() {
    }

    @Override
    public void onResume() {
        // Requested again on each resume until the catalogs have arrived once.
        if (mCatalogs == null) {
            getFindArticleCatalogs();
        }
        super.onResume();
    }

    /**
     * 获取资讯分类列表
     */
    private void getFindArticleCatalogs() {
        ApiClient.getFindArticleCatalogs(new ResultCallback<ArticleCatalogsResponse>() {
            @Override
            public String getCacheKey() {
                // Responses to this request are cached under the message type's name.
                return MessageType.FindArticleCatalogs.name();
            }

            @Override
            public void onSuccess(ArticleCatalogsResponse response) {
                // Checking mCatalogs makes this one-shot: a second onSuccess, such as one from a
                // request made by a later onResume before the first reply arrived, neither
                // replaces the list nor resets the adapter.
                if (response.getCatalogs() != null && mCatalogs == null) {
                    mCatalogs = response.getCatalogs();
                    mViewPager.setAdapter(new CatalogPagerAdapter());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure only shows a toast. mCatalogs stays null, so the next onResume asks
                // again.
                Utils.showToast(msg);
            }
        });
    }

    /**
     * The child fragment manager is used because the pages live inside this fragment rather than
     * directly in the activity.
     */
    private class CatalogPagerAdapter extends FragmentPagerAdapter {

        CatalogPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            ArticleCatalogVo catalog = mCatalogs.get(position);
            Bundle args = new Bundle();
            args.putInt("Position", position);
            // A catalog without an id is passed as 0 rather than leaving the argument out.
            args.putLong("CatalogId", catalog.getId() == null ? 0 : catalog.getId());
            args.putString("AdPosition", catalog.getAdPosition());
            DiscoveryItemFragment fragment = DiscoveryItemFragment.newInstance();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return mCatalogs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCatalogs.get(position).getName();
        }
    }

    @Override
    protected boolean canBack() {
        return false;
    }

    @Override
    protected String getTitleName() {
        return "发现";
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
