/*
 * Shows one catalog's articles as a paged, pull-to-refresh list of image cards and opens an
 * article's detail screen when a card is tapped. Setup reads the catalog id from the arguments and
 * wires a RecyclerViewHelper whose refresh and load-more listeners set pageIndex and call
 * getFindArticleList. Each request captures its page number and hands the result to the helper for
 * that page. On failure it steps pageIndex back, so the next load-more asks for the same page
 * again.
 */
package com.valrivio.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.benz.common.log.KLog;
import com.benz.common.utils.ScreenUtils;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ViewUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.message.client.article.ArticleListResponse;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.vo.ArticleVo;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.NewsDetailsActivity;
import com.valrivio.app.base.BaseLazyFragment;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryItemFragment extends BaseLazyFragment {

    private int position;

    private Long catalogId;

    private String adPosition;

    public DiscoveryItemFragment() {
    }

    public static DiscoveryItemFragment newInstance() {
        DiscoveryItemFragment fragment = new DiscoveryItemFragment();
        return fragment;
    }

    @Override
    protected int getLazyLayoutId() {
        return R.layout.fragment_news_card;
    }

    @Override
    protected void initLazyViewsAndEvents() {
        // The arguments must be set before this runs; CatalogId selects whose articles every later
        // request fetches.
        position = getArguments().getInt("Position");
        catalogId = getArguments().getLong("CatalogId");
        adPosition = getArguments().getString("AdPosition");
        initListHelper(mContext);
    }

    private RecyclerViewHelper mRecyclerViewHelper;
    private BaseQuickAdapter<ArticleVo, BaseViewHolder> mCommonAdapter;

    private void initListHelper(Context mContext) {
        //获取适配器
        mCommonAdapter = getCommonAdapter(new ArrayList<ArticleVo>());

        // The helper owns the swipe layout, the list and the adapter, and its two listeners below
        // are the only places that reset pageIndex or move it forward.
        mRecyclerViewHelper = RecyclerViewHelper.init(mContext)
                .setSwipeToLoadLayout((SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout))
                .setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) rootView.findViewById(R.id.swipe_target))
                .setCommonAdapter(mCommonAdapter)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh restarts at the first page.
                        pageIndex = 1;
                        getFindArticleList(catalogId);
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The page advances before the request. onFailure undoes this, so a failed
                        // page 3 leaves pageIndex at 2 and the next load-more retries page 3.
                        pageIndex++;
                        getFindArticleList(catalogId);
                    }
                })
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                        // The tapped ArticleVo goes to the detail screen as a Serializable extra
                        // under the key ArticleVo.
                        intent.putExtra("ArticleVo",(Serializable)mCommonAdapter.getItem(position));
                        startActivity(intent);
                    }
                })
                .setComplete();

        mRecyclerViewHelper.autoRefresh(10);
    }

    /**
     * 1-based page counter shared by refresh, load-more and the failure rollback.
     */
    private int pageIndex = 1;

    private BaseQuickAdapter<ArticleVo, BaseViewHolder> getCommonAdapter(List<ArticleVo> list) {
        // The card image keeps a 1.95 width-to-height ratio over the screen width minus 10dp on
        // each side; for example a width of 1080 with 10dp equal to 30 gives (1080 - 60) / 1.95 ≈
        // 523.08, cast to 523.
        final float imageHeight = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2pix(mContext, 10) * 2) / 1.95f;
        return new BaseQuickAdapter<ArticleVo, BaseViewHolder>(R.layout.fragment_supter_awesome_card_list_item, list) {
            @Override
            public void convert(BaseViewHolder viewHolder, ArticleVo item) {
                viewHolder.setText(R.id.tvNewsName, StringUtils.noNull(item.getTitle()));

                ImageView imageView = viewHolder.getView(R.id.ivNews);

                // The height is set only while the ImageView has no tag, so a recycled view that
                // already carries a tag keeps its current height.
                if (imageView.getTag() == null) {
                    ViewUtils.setViewHeight(imageView, (int) imageHeight);
                }
                // Loads the cover image, with news_card_list_img as the placeholder.
                ImageProxy.getInstance().loadListOriginalRound(mContext,
                        imageView, item.getCoverImgUrl(), R.drawable.news_card_list_img, 5);
            }
        };
    }

    private void getFindArticleList(final Long catalogId) {
        KLog.e("getFindArticleList catalogId = " + catalogId);
        // Copied to a final local because pageIndex can change before the callback runs.
        final int page = pageIndex;
        ApiClient.getFindArticleList(catalogId, page, new ResultCallback<ArticleListResponse>() {
            @Override
            public String getCacheKey() {
                // Only page 1 gets a cache key, built from the message type, the catalog id and
                // the page, so catalog 7 gives FindArticleList71; later pages return null.
                return (page > 1) ? null : (MessageType.FindArticleList.name() + String.valueOf(catalogId) + page);
            }

            @Override
            public void onSuccess(ArticleListResponse articleList) {
                // The loading indicator is closed first in both outcomes, and only then does the
                // helper receive the data or the error.
                mRecyclerViewHelper.onLoadComplete();
                // The page this request asked for, even if a refresh has reset pageIndex since.
                mRecyclerViewHelper.onLoadData(page, articleList.getArticles());
            }

            @Override
            public void onFailure(String msg) {
                // Uses the live pageIndex rather than page and never drops below 1, so a failed
                // refresh leaves it at 1.
                if (pageIndex > 1) pageIndex--;
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(msg);
            }
        });
    }
}
