/*
 * Shows doctor departments in a four-column grid and opens the doctor list for a tapped
 * department. getDoctorDeptList loads the departments on refresh, and an automatic refresh starts
 * it when the screen opens. With more than 19 departments, the grid shows the first 19 plus a
 * local "More" cell. Tapping "More" removes that cell from the stored list and shows every
 * department. The menu button opens the search screen.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.message.client.doctor.DoctorDeptResponse;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.vo.DoctorDeptCatalog;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FindDoctorActivity extends BaseActivity {

    @ViewInject(R.id.swipe_to_load_layout)
    private SwipeToLoadLayout mSwipeToLoadLayout;

    private BaseQuickAdapter<DoctorDeptCatalog, BaseViewHolder> mCommonAdapter;
    private RecyclerViewHelper mRecyclerViewHelper;
    /**
     * Full department list from the last successful response, null before it. After
     * addMoreDoctorButton it also holds the "More" placeholder at index 19.
     */
    private List<DoctorDeptCatalog> mDoctorDeptCatalogList;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initViewsAndEvents() {

        mCommonAdapter = getCommonAdapter(new ArrayList<DoctorDeptCatalog>());
        mRecyclerViewHelper = RecyclerViewHelper.init(mContext)
                .setSwipeToLoadLayout(mSwipeToLoadLayout)
                .setLayoutManager(new GridLayoutManager(mContext, 4))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(mCommonAdapter)
                .setEnableDivider(true)
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        DoctorDeptCatalog doctorDeptCatalog = mCommonAdapter.getData().get(position);
                        // The "More" cell is recognised by a null dept id and the name "更多".
                        // Removing index 19 drops it from the stored full list, so the grid then
                        // shows every department. Example: 25 departments first show as 19 plus
                        // More, then as all 25.
                        if(doctorDeptCatalog != null && doctorDeptCatalog.getDeptId() == null && doctorDeptCatalog.getName().equals("更多")) {
                            mDoctorDeptCatalogList.remove(19);
                            mRecyclerViewHelper.onLoadData(1, mDoctorDeptCatalogList);
                        } else {
                            // The department list screen receives only the department's name.
                            FindDoctorListActivity.goActivity(FindDoctorActivity.this, mCommonAdapter.getData().get(position).getName());
                        }
                    }

                })
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getDoctorDeptList();
                    }
                })
                .setComplete();
        // Starts the first load without the user pulling down.
        mRecyclerViewHelper.autoRefresh();
    }


    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "找医生";
    }

    @Override
    protected int getMenu() {
        return R.drawable.navbar_search_selector;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                Intent searchIntent = new Intent(FindDoctorActivity.this, SearchActivity.class);
                searchIntent.putExtra("SearchType", 2);
                startActivity(searchIntent);
            }
        };
    }


    private void getDoctorDeptList() {
        ApiClient.getDoctorDeptList(new ResultCallback<DoctorDeptResponse>() {

            @Override
            public String getCacheKey() {
                // The cache key is the enum constant's name.
                return MessageType.DoctorDeptList.name();
            }

            @Override
            public void onSuccess(DoctorDeptResponse messageResponse) {
                mRecyclerViewHelper.onLoadComplete();
                mDoctorDeptCatalogList = messageResponse.getDoctorDeptList();
                // A null list leaves the grid showing whatever it had before.
                if(mDoctorDeptCatalogList != null ) {
                    // Above 19 entries, the grid gets 19 departments plus the "More" cell, exactly
                    // 5 rows of 4.
                    if(mDoctorDeptCatalogList.size() > 19) {
                        mRecyclerViewHelper.onLoadData(1, addMoreDoctorButton(mDoctorDeptCatalogList));
                    } else {
                        mRecyclerViewHelper.onLoadData(1, mDoctorDeptCatalogList);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Utils.showToast(error);
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(error);
            }
        });
    }

    /**
     * Changes the list it is given: it inserts the placeholder at index 19 and returns a subList
     * view of the first 20 entries, backed by that same list. Callers must pass at least 19 items,
     * or the insert throws. The size check before the call ensures more than 19.
     */
    private List<DoctorDeptCatalog> addMoreDoctorButton(List<DoctorDeptCatalog> doctorDeptCatalogList) {
        if(doctorDeptCatalogList == null) {
            return null;
        } else {
            DoctorDeptCatalog doctorDeptCatalog = new DoctorDeptCatalog();
            doctorDeptCatalog.setName("更多");
            doctorDeptCatalogList.add(19, doctorDeptCatalog);
            // Example: 30 departments become 31 entries, and the returned view holds the first 19
            // departments followed by More.
            return doctorDeptCatalogList.subList(0,20);
        }
    }



    private BaseQuickAdapter<DoctorDeptCatalog, BaseViewHolder> getCommonAdapter(List<DoctorDeptCatalog> list) {
        return new BaseQuickAdapter<DoctorDeptCatalog, BaseViewHolder>(R.layout.activity_find_doctor_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, final DoctorDeptCatalog item) {
                helper.setText(R.id.tvName, StringUtils.noNull(item.getName()));
                ImageView avatarImageView = (ImageView) helper.getView(R.id.ivAvatar);

                // The placeholder has no picture of its own, so it uses the local drawable. Every
                // other item loads its picture, with a default image as the fallback.
                if(item.getDeptId() == null && item.getName().equals("更多")) {
                    avatarImageView.setImageResource(R.drawable.choose_doctor_more);
                } else {
                    ImageProxy.getInstance().loadListOriginal(mContext, avatarImageView, item.getPicture(), R.drawable.store_category_product_default);
                }
            }
        };
    }

}
