/*
 * Lists the doctors of one department, named by a string in the launching Intent, in a paged
 * pull-to-refresh list. initViewsAndEvents builds an adapter and wires it through
 * RecyclerViewHelper. Its refresh listener restarts at page 1 and its load-more listener advances
 * pageIndex; both call getDoctorDeptList, which hands server results or errors back to the helper.
 * Tapping a row opens FindDoctorDetailsActivity for that doctor with isChatIn false.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.entity.message.client.doctor.DoctorDeptResponse;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.image.CircleImageView;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：科室医生列表界面
 */

public class FindDoctorListActivity extends BaseActivity {

    /**
     * Starts with an empty list; the helper fills it from each page's response.
     */
    private BaseQuickAdapter<DoctorDeptVo, BaseViewHolder> mCommonAdapter;
    private RecyclerViewHelper                             mRecyclerViewHelper;
    /**
     * Last page requested, counting from 1. Refresh resets it, load-more increments it before the
     * request, and a failed request steps it back.
     */
    private int                                            pageIndex = 1;
    /**
     * Department name from the Intent, used both as the query and as the title.
     */
    private String                                         deptName;

    /**
     * 科室医生列表
     */
    public static void goActivity(Context context, String deptName) {
        // Nothing starts when context or deptName is null.
        if (context != null && deptName != null) {
            Intent intent = new Intent(context, FindDoctorListActivity.class);
            intent.putExtra("DeptName", deptName);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initViewsAndEvents() {
        deptName = getIntent().getStringExtra("DeptName");
        mCommonAdapter = getCommonAdapter(new ArrayList<DoctorDeptVo>());
        // Layout manager, recycler view, adapter and listeners are all set before setComplete, and
        // autoRefresh runs only after that, so it acts on a fully set-up helper.
        mRecyclerViewHelper = RecyclerViewHelper.init(mContext)
                                                .setSwipeToLoadLayout(
                                                        (SwipeToLoadLayout) findViewById(R.id
                                                                                                 .swipe_to_load_layout))
                                                .setLayoutManager(
                                                        new WrapContentLinearLayoutManager(
                                                                mContext, LinearLayoutManager.VERTICAL,
                                                                false))
                                                .setRecyclerView(
                                                        (RecyclerView) findViewById(R.id.swipe_target))
                                                .setCommonAdapter(mCommonAdapter).setEnableDivider(true)
                                                .setOnRefreshListener(new OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        pageIndex = 1;
                                                        getDoctorDeptList(pageIndex, deptName);
                                                    }
                                                })
                                                .setOnLoadMoreListener(new OnLoadMoreListener() {
                                                    @Override
                                                    public void onLoadMore() {
                                                        // Increments before the request, and the failure
                                                        // callback undoes it. Example: pageIndex 2, load
                                                        // more makes it 3, the request fails and it goes
                                                        // back to 2, so the next load more asks for page 3
                                                        // again.
                                                        pageIndex++;
                                                        getDoctorDeptList(pageIndex, deptName);
                                                    }
                                                })
                                                .setOnItemClickListener(
                                                        new BaseQuickAdapter.OnItemClickListener() {
                                                            @Override
                                                            public void onItemClick(
                                                                    BaseQuickAdapter adapter, View view,
                                                                    int position) {
                                                                // The row's doctor is looked up by the clicked
                                                                // position in the adapter's current data.
                                                                FindDoctorDetailsActivity.goActivity(
                                                                        mContext, mCommonAdapter.getItem(
                                                                                position), false);
                                                            }
                                                        })
                                                .setComplete();
        mRecyclerViewHelper.autoRefresh();

    }


    /**
     * 根据科室名称分页查询医生
     */
    private void getDoctorDeptList(final int pageIndex, String deptName) {
        // Without a department no request is sent.
        if (deptName == null) {
            return;
        }
        ApiClient.getDoctorByDeptName(pageIndex, deptName, new ResultCallback<DoctorDeptResponse>() {
            @Override
            public void onSuccess(DoctorDeptResponse data) {
                //请求数据成功
                mRecyclerViewHelper.onLoadComplete();
                // The page number passed is the method's final parameter, not the field, so it
                // names the page this response was for even if pageIndex has changed since.
                mRecyclerViewHelper.onLoadData("该科室暂无认证医生", pageIndex, data.getDoctorDeptListData());
            }

            // On failure the field, not the parameter, is stepped back only when above 1, so page
            // 1 is never undone. The error then shows both as a toast and in the list.
            @Override
            public void onFailure(String errInfo) {
                //请求数据失败
                if (FindDoctorListActivity.this.pageIndex > 1) FindDoctorListActivity.this.pageIndex--;
                Utils.showToast(errInfo);
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(errInfo);
            }
        });
    }

    /**
     * 医生列表界面Adapter
     */
    private BaseQuickAdapter<DoctorDeptVo, BaseViewHolder> getCommonAdapter(
            List<DoctorDeptVo> datas) {
        // Each row shows name, follower count, department, job title and hospital, with null
        // strings turned into empty text; the avatar falls back to icon_doctor.
        return new BaseQuickAdapter<DoctorDeptVo, BaseViewHolder>(
                R.layout.activity_find_doctor_list_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, DoctorDeptVo item) {
                //姓名
                helper.setText(R.id.tvDocotrName, StringUtils.noNull(item.getRealName()));
                //共多少人关注
                helper.setText(R.id.tvFans, "共" + item.getFansTotal() + "人关注");
                //科室
                helper.setText(R.id.tvDeptName, StringUtils.noNull(item.getDeptName()));
                //职称
                helper.setText(R.id.tvDeptJob, StringUtils.noNull(item.getJobTitle()));
                //所属医院
                helper.setText(R.id.tvHospitalName, StringUtils.noNull(item.getHospitalName()));
                //图像
                CircleImageView ivAvatar = (CircleImageView) helper.getView(R.id.ivAvatar);
                ImageProxy.getInstance().loadListOriginal(mContext, ivAvatar, item.getLogo(),
                                                          R.drawable.icon_doctor);
            }
        };
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        // Falls back to a generic title when the Intent carried no name.
        return (deptName == null ? "医生列表" : deptName);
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
