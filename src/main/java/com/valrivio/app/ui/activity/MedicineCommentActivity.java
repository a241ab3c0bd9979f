/*
 * Loads the comments for the product code in the "ProductCode" intent extra, page by page, into a
 * pull-to-refresh list. RecyclerViewHelper connects the refresh and load-more gestures to
 * getMedicineComment. That method calls ApiClient.getProductComment and hands each result page, or
 * the error message on failure, to the helper. The pageIndex field is the shared cursor: refresh
 * resets it to 1, load-more raises it before asking, and a failed later page lowers it again. Each
 * row shows the comment text, the user's phone passed through Utils.setMobileGone, the date and a
 * star rating.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;

import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.message.client.product.ProductCommentResponse;
import com.valrivio.app.entity.message.vo.CommentVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论
 */

public class MedicineCommentActivity extends BaseActivity {

    private RecyclerViewHelper mRecyclerViewHelper;
    private BaseQuickAdapter<CommentVo, BaseViewHolder> mCommonAdapter;
    private String productCode;
    /**
     * Page cursor shared by the refresh and load-more listeners and the failure path; pages start
     * at 1.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initViewsAndEvents() {
        productCode = getIntent().getStringExtra("ProductCode");
        initListHelper(this);
    }

    /**
     * 初始化评论列表
     *
     * @param context context
     */
    private void initListHelper(final Context context) {
        // Starts empty; rows arrive through the helper's onLoadData.
        mCommonAdapter = getCommonAdapter(new ArrayList<CommentVo>());
        mRecyclerViewHelper = RecyclerViewHelper.init(context)
                .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
                .setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(mCommonAdapter)
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        pageIndex = 1;
                        getMedicineComment(productCode, pageIndex);
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Incremented before the request so the failure path can step it back.
                        pageIndex++;
                        getMedicineComment(productCode, pageIndex);
                    }
                })
                .setComplete();
        // Starts the first load through the helper as soon as the list is set up.
        mRecyclerViewHelper.autoRefresh();
    }

    private BaseQuickAdapter<CommentVo, BaseViewHolder> getCommonAdapter(List<CommentVo> list) {
        return new BaseQuickAdapter<CommentVo, BaseViewHolder>(R.layout.fragment_medicine_details_comment_list_item, list) {
            @Override
            public void convert(BaseViewHolder holder, CommentVo item) {
                // Each value is prefixed with "" so a null field shows the text "null" instead of
                // reaching setText as null.
                holder.setText(R.id.tvCommentContent, "" + item.getComment());
                holder.setText(R.id.tvCommentName, "" + Utils.setMobileGone(item.getUserPhone()));
                holder.setText(R.id.tvCommentDate, "" + item.getCreateDate());
                RatingBar mRatingBar = holder.getView(R.id.rbMedicineComment);
                mRatingBar.setRating(StringUtils.noNull(item.getProductScore()));
            }
        };
    }

    /**
     * 获取商品评论
     */
    private void getMedicineComment(String productCode, final int pageIndex) {
        // The pageIndex parameter is a final copy captured by the callback, so onSuccess reports
        // the page that was asked for even if the field changes before the reply.
        ApiClient.getProductComment(productCode, pageIndex, new ResultCallback<ProductCommentResponse>() {
            @Override
            public void onSuccess(ProductCommentResponse response) {
                // The loading indicator is stopped first, then the page is handed over together
                // with its number and the empty-list text.
                mRecyclerViewHelper.onLoadComplete();
                //刷新数据
                mRecyclerViewHelper.onLoadData("暂无评论", pageIndex, response.getCommentList());
            }

            @Override
            public void onFailure(String message) {
                // Only pages after the first are rolled back: if page 3 fails the field returns to
                // 2 and the next load-more asks for 3 again; a failed page 1 leaves it at 1.
                if (pageIndex > 1) MedicineCommentActivity.this.pageIndex--;
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(message);
            }
        });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "商品评价";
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
