/*
 * Shows a pull-to-refresh list of followed doctors and other sellers fetched from the server. Each
 * row can open a details screen, a chat, or a store screen. initViewsAndEvents wires the adapter,
 * layout manager and listeners into a RecyclerViewHelper and raises a shared TransferRefresh flag.
 * onResume consumes that flag to start an automatic refresh, and the refresh listener calls
 * getQueryAttentionList. That request stores the result in DoctorHelper and hands it to the helper
 * for display, or shows an error on failure.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.enums.SellerType;
import com.valrivio.app.entity.message.client.doctor.DoctorDeptResponse;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.timchat.DoctorHelper;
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

public class MyDoctorListActivity extends BaseActivity {

    @ViewInject(R.id.swipe_to_load_layout)
    private SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Starts with an empty list; rows arrive only through the helper's onLoadData after a
     * successful query.
     */
    private BaseQuickAdapter<DoctorDeptVo, BaseViewHolder> mCommonAdapter;
    private RecyclerViewHelper mRecyclerViewHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_list;
    }

    @Override
    protected void initViewsAndEvents() {
        mCommonAdapter = getCommonAdapter(new ArrayList<DoctorDeptVo>());
        // The same adapter instance is also read by the click handlers below, which look up the
        // tapped row by its position.
        mRecyclerViewHelper = RecyclerViewHelper.init(mContext)
                .setSwipeToLoadLayout(mSwipeToLoadLayout)
                .setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(mCommonAdapter)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Every pull or auto-refresh issues a new server request; the helper's
                        // indicator is stopped in both callbacks of that request.
                        getQueryAttentionList();
                    }
                })
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        FindDoctorDetailsActivity.goActivity(mContext, mCommonAdapter.getItem(position), false);
                    }
                })
                .setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only the two button ids registered with addOnClickListener in convert
                        // reach this switch; any other id falls through with no action.
                        switch (view.getId()) {
                            case R.id.btAsk:
                                ChatActivity.navToChat(mContext, mCommonAdapter.getItem(position));
                                break;
                            case R.id.btBuy:
                                Intent intent = new Intent(mContext, FranchiserActivity.class);
                                // The store id is boxed into a Long extra, so the receiving screen
                                // must read the "StoreId" key as a long value.
                                intent.putExtra("StoreId", new Long(mCommonAdapter.getItem(position).getStoreId()));
                                startActivity(intent);
                                break;
                        }
                    }
                })
                .setComplete();

        // Raising the flag here makes the first onResume after creation start a refresh; setting
        // it again anywhere causes a reload on the next resume.
        TransferRefresh.getInstance().setUserRefresh(true);
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "我的医生";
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
    protected void onResume() {
        // onResume dereferences mRecyclerViewHelper, so initViewsAndEvents must have run before
        // it. The flag is cleared before refreshing so each raise yields exactly one reload, not
        // one per resume.
        if (TransferRefresh.getInstance().getUserRefresh()) {
            TransferRefresh.getInstance().setUserRefresh(false);
            mRecyclerViewHelper.autoRefresh();
        }
        super.onResume();
    }

    private void getQueryAttentionList() {
        ApiClient.getQueryAttentionList(new ResultCallback<DoctorDeptResponse>() {
            @Override
            public void onSuccess(DoctorDeptResponse entity) {
                // The returned list is stored in DoctorHelper before it is displayed.
                DoctorHelper.getInstance().saveDoctorList(entity.getDoctorDeptListData());

                // The refresh indicator is stopped first, then the list is passed with the Chinese
                // empty-list notice as its first argument.
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.onLoadData("您还没有关注医生", 1, entity.getDoctorDeptListData());
            }

            @Override
            public void onFailure(String errMessage) {
                // On failure the message appears both as a toast and in the helper's error view.
                Utils.showToast(errMessage);
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(errMessage);
            }
        });
    }

    private BaseQuickAdapter<DoctorDeptVo, BaseViewHolder> getCommonAdapter(List<DoctorDeptVo> list) {
        //数据适配器
        return new BaseQuickAdapter<DoctorDeptVo, BaseViewHolder>(R.layout.activity_my_doctor_list_item, list) {
            @Override
            public void convert(BaseViewHolder holder, DoctorDeptVo item) {
                String sellerType = item.getSellerType();//获取对方的Type
                // A row is treated as a doctor only when sellerType exactly equals the Doctor
                // constant's name. A null or any other value renders as an advisor row with a
                // fixed department label and an empty job title.
                if (null != sellerType && sellerType.equals(SellerType.Doctor.name())) {
                    //医生数据
                    holder.setText(R.id.tvDocotrName, StringUtils.noNull(item.getRealName()));
                    holder.setText(R.id.tvDeptName, StringUtils.noNull(item.getDeptName()));
                    holder.setText(R.id.tvDeptJob, StringUtils.noNull(item.getJobTitle()));
                    holder.setText(R.id.tvHospitalName, Utils.getWorkCompany(item.getHospitalName()));
                } else {
                    //其他类型数据
                    holder.setText(R.id.tvDocotrName, StringUtils.noNull(item.getName()));
                    holder.setText(R.id.tvDeptName, "医药顾问");
                    holder.setText(R.id.tvDeptJob, "");
                    holder.setText(R.id.tvHospitalName, Utils.getWorkCompany(item.getWorkCompany()));
                }

                holder.setText(R.id.tvFans, "共" + item.getFansTotal() + "人关注");
                CircleImageView civImage = holder.getView(R.id.ivAvatar);
                // The doctor icon resource is passed as the fallback image for the avatar.
                ImageProxy.getInstance().loadListOriginal(mContext,civImage,item.getLogo(),R.drawable.icon_doctor);
                // The badge shows only for the exact status "Success"; because the constant is the
                // receiver, a null status hides it instead of throwing.
                holder.setVisible(R.id.ivAuthority, "Success".equals(item.getAuthStatus()));
                // Registering both button ids here is what routes their taps to the child click
                // listener set in initViewsAndEvents.
                holder.addOnClickListener(R.id.btAsk);
                holder.addOnClickListener(R.id.btBuy);
            }
        };
    }
}
