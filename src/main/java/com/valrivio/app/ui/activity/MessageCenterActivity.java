/*
 * Shows one row per message type with its count and newest message, and swaps to a paged list of
 * one type's messages when a row is tapped. mMsgType decides which view is visible: null shows the
 * type rows in rvMessageType, a type shows mSwipeToLoadLayout, and showMessages is the one place
 * that switches between them. Counts come from getFindUserMessageCount into mMessageAndCount,
 * which mTypeAdapter reads when binding. Pages come from getFindUserMessage, driven by the refresh
 * and load-more listeners through pageIndex. Tapping an unread message marks it read on the server
 * and then in the loaded item.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.UserMessageType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.message.FindUserMessageCountResponse;
import com.valrivio.app.entity.message.client.message.FindUserMessageResponse;
import com.valrivio.app.entity.message.vo.UserMessageVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心：每种消息一行（未读条数和最新一条），点开一行是该类消息的分页列表，点一条消息标为已读
 */
public class MessageCenterActivity extends BaseActivity {

    @ViewInject(R.id.rvMessageType)
    private RecyclerView rvMessageType;

    @ViewInject(R.id.swipe_to_load_layout)
    private SwipeToLoadLayout mSwipeToLoadLayout;

    private BaseQuickAdapter<UserMessageType, BaseViewHolder> mTypeAdapter;

    /**
     * Latest message and its count per type, replaced as a whole on each successful count fetch; a
     * type with no entry binds as "暂无消息" with count 0.
     */
    private Map<UserMessageType, UserMessageVo> mMessageAndCount = new HashMap<>();

    private RecyclerViewHelper mRecyclerViewHelper;

    private BaseQuickAdapter<UserMessageVo, BaseViewHolder> mCommonAdapter;

    /** null while the rows of the message types are shown */
    private UserMessageType mMsgType;

    /**
     * One-based page of the open type's list: refresh sets it to 1, load more adds 1, and a failed
     * page above 1 steps it back so the same page is asked for again.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initViewsAndEvents() {
        // One row per UserMessageType constant, in declaration order; the list itself is fixed,
        // and only the data bound from mMessageAndCount changes.
        mTypeAdapter = new BaseQuickAdapter<UserMessageType, BaseViewHolder>(R.layout.activity_message_center_item,
                Arrays.asList(UserMessageType.values())) {
            @Override
            public void convert(BaseViewHolder holder, UserMessageType type) {
                UserMessageVo vo = mMessageAndCount.get(type);
                // A missing entry and a null count both count as 0, and the badge is hidden unless
                // the count is above 0.
                int count = vo == null || vo.getCount() == null ? 0 : vo.getCount();
                holder.setText(R.id.tvMsgTitle, type.getMemo());
                holder.setText(R.id.tvMsgContent, vo == null ? "暂无消息" : StringUtils.noNull(vo.getTitle()));
                holder.setText(R.id.tvMsgTime, vo == null ? "" : Utils.dateToStr(vo.getCreateTime()));
                holder.setText(R.id.tvMsgCount, String.valueOf(count));
                holder.setVisible(R.id.tvMsgCount, count > 0);
            }
        };
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showMessages(mTypeAdapter.getItem(position));
            }
        });
        rvMessageType.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMessageType.setAdapter(mTypeAdapter);

        initListHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are refetched on resume only while the type rows are showing; with a list open,
        // they are refetched when showMessages(null) returns to the rows, so read marks made
        // meanwhile show up there.
        if (mMsgType == null) {
            getFindUserMessageCount();
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "消息中心";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    @Override
    protected void setOnClickBack() {
        // The title-bar back goes through onBackPressed, so it too leaves an open list before
        // leaving the screen.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // From the list of one type back to the rows of all types.
        if (mMsgType != null) {
            showMessages(null);
        } else {
            super.onBackPressed();
        }
    }

    private void showMessages(UserMessageType type) {
        // Both the title and which view is visible follow from the single value type, and then
        // data is loaded for the view now shown.
        mMsgType = type;
        tvTitle.setText(type == null ? getTitleName() : type.getMemo());
        rvMessageType.setVisibility(type == null ? View.VISIBLE : View.GONE);
        mSwipeToLoadLayout.setVisibility(type == null ? View.GONE : View.VISIBLE);
        if (type == null) {
            getFindUserMessageCount();
        } else {
            // The previous type's items are cleared first so they are not shown under the new
            // title while the first page loads.
            mCommonAdapter.setNewData(new ArrayList<UserMessageVo>());
            mRecyclerViewHelper.autoRefresh();
        }
    }

    private void getFindUserMessageCount() {
        ApiClient.getFindUserMessageCount(new ResultCallback<FindUserMessageCountResponse>() {
            @Override
            public void onSuccess(FindUserMessageCountResponse response) {
                mMessageAndCount.clear();
                if (response.getMessageAndCount() != null) {
                    mMessageAndCount.putAll(response.getMessageAndCount());
                }
                mTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMessage) {
                Utils.showToast(errorMessage);
            }
        });
    }

    /**
     * Runs once from initViewsAndEvents, so mCommonAdapter and mRecyclerViewHelper exist before
     * any call to showMessages or onBackPressed uses them.
     */
    private void initListHelper(Context context) {
        mCommonAdapter = new BaseQuickAdapter<UserMessageVo, BaseViewHolder>(R.layout.activity_message_center_item,
                new ArrayList<UserMessageVo>()) {
            @Override
            public void convert(BaseViewHolder holder, UserMessageVo vo) {
                holder.setText(R.id.tvMsgTitle, StringUtils.noNull(vo.getTitle()));
                holder.setText(R.id.tvMsgContent, StringUtils.noNull(vo.getContent()));
                holder.setText(R.id.tvMsgTime, Utils.dateToStr(vo.getCreateTime()));
                // Reuses the type-row layout; here the badge reads 未读 and is visible for any
                // message whose isRead is not Bool.TRUE, a null flag included.
                holder.setText(R.id.tvMsgCount, "未读");
                holder.setVisible(R.id.tvMsgCount, vo.getIsRead() != Bool.TRUE);
            }
        };

        mRecyclerViewHelper = RecyclerViewHelper.init(context)
                .setSwipeToLoadLayout(mSwipeToLoadLayout)
                .setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(mCommonAdapter)
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        pageIndex = 1;
                        getFindUserMessage();
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        pageIndex += 1;
                        getFindUserMessage();
                    }
                })
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        UserMessageVo vo = mCommonAdapter.getItem(position);
                        // Tapping an already-read message does nothing; only an unread one
                        // triggers a server call.
                        if (vo.getIsRead() != Bool.TRUE) {
                            getMakeUserMessageRead(vo);
                        }
                    }
                })
                .setComplete();
    }

    private void getFindUserMessage() {
        // The type is captured when the request starts so the reply can be compared with the type
        // that is open when it arrives.
        final UserMessageType type = mMsgType;
        ApiClient.getFindUserMessage(type, pageIndex, new ResultCallback<FindUserMessageResponse>() {
            @Override
            public void onSuccess(FindUserMessageResponse response) {
                // Loading is ended even for a reply that is then dropped, so the swipe layout does
                // not stay in its loading state.
                mRecyclerViewHelper.onLoadComplete();
                // A reply for a type the user has already left is dropped.
                if (type == mMsgType) {
                    mRecyclerViewHelper.onLoadData("没有消息", pageIndex, response.getMessageList());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // Example: load more from page 2 sets page 3; if that fails, pageIndex returns to
                // 2 and the next load more asks for 3 again. Page 1 is never lowered.
                if (pageIndex > 1) pageIndex--;
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(errorMessage);
            }
        });
    }

    private void getMakeUserMessageRead(final UserMessageVo vo) {
        ApiClient.getMakeUserMessageRead(vo.getType(), vo.getId(), new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage response) {
                // The loaded item is changed in place and the list rebound, which hides its 未读
                // badge without refetching the page; the type rows' counts update on their next
                // fetch.
                vo.setIsRead(Bool.TRUE);
                mCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMessage) {
                Utils.showToast(errorMessage);
            }
        });
    }
}
