/*
 * Shows one news catalog as a paged, pull-to-refresh list of article cards and opens an article's
 * details when its card is tapped. When views are first built, the catalog id is read from the
 * arguments, the adapter and SwipeToLoadHelper are wired to the layout, and page 1 is requested.
 * Refresh and load-more both go through getFindArticleList, which shares pageIndex with the
 * listener: refresh sets it to 1, load-more raises it, and a failed request lowers it again. Each
 * response is handed to the helper together with the page number that was requested.
 */
package com.valrivio.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.abslistview.CommonAdapter;
import com.benz.common.utils.LogUtils;
import com.benz.common.utils.ScreenUtils;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ViewUtils;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseLazyFragment;
import com.valrivio.app.entity.message.client.article.ArticleListResponse;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.vo.ArticleVo;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.listener.OnRefreshAndLoadMoreListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.NewsDetailsActivity;
import com.valrivio.app.views.swipetoloadlayout.SwipeToLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewsCardFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 新闻卡片界面
 */
public class NewsCardFragment extends BaseLazyFragment {

    Long catalogId;    //资讯目录ID
    private int position;
    SwipeToLoadHelper mSwipeToLoadHelper;
    private CommonAdapter<ArticleVo> mCommonAdapter;
    private String adPosition;
    /**
     * Page number of the latest request, starting at 1; the failure path lowers it only while it
     * is above 1, so it never drops below 1 there.
     */
    int pageIndex = 1;

    /**
     * Sets no arguments; the caller must attach a Bundle with "Position", "CatalogId" and
     * "AdPosition" before the views are built, because initLazyViewsAndEvents reads them from
     * getArguments().
     */
    public static NewsCardFragment newInstance() {
        NewsCardFragment fragment = new NewsCardFragment();
        return fragment;
    }

    @Override
    protected int getLazyLayoutId() {
        return R.layout.fragment_news_card;
    }

    @Override
    protected void initLazyViewsAndEvents() {
        // A missing key gives 0 for Position and CatalogId and null for AdPosition.
        position = getArguments().getInt("Position");
        catalogId = getArguments().getLong("CatalogId");
        adPosition = getArguments().getString("AdPosition");
        initListHelper(mContext);
    }

    private void initListHelper(final Context context) {
        // The adapter starts with no items; rows arrive only through the helper's onLoadData.
        mCommonAdapter = getCommonAdapter(new ArrayList<ArticleVo>());
        mSwipeToLoadHelper = new SwipeToLoadHelper(context);
        // rootView must already hold fragment_news_card, which supplies the swipe_to_load_layout
        // and swipe_target views.
        mSwipeToLoadHelper.setSwipeToLoadLayout((SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout));
        mSwipeToLoadHelper.setAbsListView((ListView) rootView.findViewById(R.id.swipe_target));
        mSwipeToLoadHelper.setCommonAdapter(mCommonAdapter);
        mSwipeToLoadHelper.setOnRefreshAndLoadMoreListener(new OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1. Load-more bumps the page before requesting.
                pageIndex = 1;
                getFindArticleList(catalogId);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                getFindArticleList(catalogId);
            }
        });
        if (!isShowingWaitDialog()) {
            showWaitDialog();
        }

        // The first load always asks for page 1, whatever pageIndex held before.
        pageIndex = 1;
        getFindArticleList(catalogId);
    }

    private CommonAdapter getCommonAdapter(List<ArticleVo> list) {
        // Card image height is the screen width less 10 dp on each side, divided by 1.95; for
        // example, on a 1080 px screen where 10 dp is 30 px, (1080 - 60) / 1.95 ≈ 523 px.
        final float finalImgHeight = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2pix(mContext, 10) * 2) / 1.95f;
        return new CommonAdapter<ArticleVo>(mContext, list, R.layout.fragment_supter_awesome_card_list_item) {
            @Override
            public void convert(ViewHolder holder, final ArticleVo vo) {
                holder.setText(R.id.tvNewsName, StringUtils.noNull(vo.getTitle()));

                ImageView ivNews = holder.getView(R.id.ivNews);
                // The height is set only while the view has no tag, so a view that already carries
                // a tag keeps its current height.
                if (ivNews.getTag() == null) {
                    ViewUtils.setViewHeight(ivNews, (int) finalImgHeight);
                }
                ImageProxy.getInstance().loadListOriginalRound(mContext,
                        ivNews,
                        vo.getCoverImgUrl(),
                        R.drawable.news_card_list_img,
                        5);
                holder.setOnClickListener(R.id.rlItem,   //新闻详情
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // vo is the final item captured for this row, so each click opens
                                // the article the row was bound to.
                                if (vo != null) {
                                    Intent mIntent = new Intent(mContext, NewsDetailsActivity.class);
                                    // The whole ArticleVo goes into the Intent, so it must be
                                    // Serializable or Parcelable for putExtra to accept it.
                                    mIntent.putExtra("ArticleVo", vo);
                                    startActivity(mIntent);
                                }
                            }
                        }
                );
            }
        };
    }

    /**
     * 资讯列表
     */
    final void getFindArticleList(final Long catalogId) {
        LogUtils.e("getFindArticleList catalogId = " + catalogId);
        // The callbacks use the page of this request, even if a refresh has reset pageIndex since.
        final int page = pageIndex;
        ApiClient.getFindArticleList(catalogId, page, new ResultCallback<ArticleListResponse>() {
            @Override
            public String getCacheKey() {
                // Each catalog and page gets its own cache entry. Example: catalog 12, page 2
                // gives "FindArticleList12_2".
                return MessageType.FindArticleList.name() + String.valueOf(catalogId) + "_" + page;
            }

            @Override
            public void onSuccess(ArticleListResponse response) {
                mSwipeToLoadHelper.onLoadComplete();    //处理加载数据的loading,处理没有更多数据的取胜
                // The helper receives this request's page number along with its articles.
                mSwipeToLoadHelper.onLoadData(page, response.getArticles());
            }

            @Override
            public void onFailure(String msg) {
                // After a failed load-more, stepping back lets the next load-more ask for the same
                // page again; for example, if page 3 fails, pageIndex becomes 2 and the next
                // load-more requests 3.
                if (pageIndex > 1) pageIndex--;
                mSwipeToLoadHelper.onLoadComplete();
                mSwipeToLoadHelper.showError(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Empties the adapter's items before the fragment goes away.
        if (mCommonAdapter != null) {
            mCommonAdapter.clearAll();
        }

        super.onDestroy();
    }
}
