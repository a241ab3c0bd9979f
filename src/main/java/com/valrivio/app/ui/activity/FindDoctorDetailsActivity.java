/*
 * Shows one doctor's or advisor's profile from a DoctorDeptVo passed in the launching Intent, then
 * leads the user toward a chat with that person. initViewsAndEvents reads the extras, raises the
 * shared TransferRefresh flag and fills the views. onResume sees the flag, clears it and asks the
 * server whether the user already follows the doctor, storing the answer in ifAttention. Both ask
 * buttons go through goChatActivity, which checks login, chat login, isChatIn and ifAttention in
 * that order, and either opens the chat or offers to follow first. A successful or
 * already-existing follow caches the doctor and opens the chat.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.log.KLog;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.AttentionType;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.SellerType;
import com.valrivio.app.entity.eventbus.EventLoginTim;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.doctor.DoctorDetailResponse;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.timchat.DoctorHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.image.CircleImageView;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.DialogUtil;
import com.valrivio.app.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：医生详情
 */

public class FindDoctorDetailsActivity extends BaseActivity {
    /**
     * Doctor read from the Intent in initViewsAndEvents; onResume and getTitleName read it
     * afterwards.
     */
    private DoctorDeptVo    mDoctorDeptVo;
    @ViewInject(R.id.tvDocotrName)
    private TextView        tvDocotrName; //医生姓名
    @ViewInject(R.id.ivAvatar)
    private CircleImageView ivAvatar; //医生头像
    @ViewInject(R.id.ivAuthority)
    private ImageView       ivAuthority; //认证图标
    @ViewInject(R.id.tvHospitalName)
    private TextView        tvHospitalName; //医院名称
    @ViewInject(R.id.tvDeptName)
    private TextView        tvDeptName; //科室名称
    @ViewInject(R.id.tvDeptJob)
    private TextView        tvDeptJob; //医生职称
    @ViewInject(R.id.tvFans)
    private TextView        tvFans; //关注人数
    @ViewInject(R.id.tvDoctorSkill)
    private TextView        tvDoctorSkill; //擅长
    @ViewInject(R.id.btBuy)
    private RelativeLayout  btBuy; //直接购买
    @ViewInject(R.id.btAsk)
    private RelativeLayout  btAsk; //问一问
    @ViewInject(R.id.btStartAsk)
    private Button          btStartAsk; //开始咨询
    /**
     * Follow state taken from the server detail call. It stays null until that call succeeds, and
     * followSuccess sets it to TRUE; goChatActivity opens the chat directly only when it is TRUE.
     */
    private Bool            ifAttention;
    /**
     * When true, the ask buttons just close this page instead of opening a chat.
     */
    private boolean         isChatIn;

    /**
     * 医生详情
     */
    public static void goActivity(Context context, DoctorDeptVo doctorDeptVo, boolean isChatIn) {
        // Does nothing when either argument is null. The extra keys must match the ones read in
        // initViewsAndEvents.
        if (context != null && doctorDeptVo != null) {
            Intent intent = new Intent(context, FindDoctorDetailsActivity.class);
            intent.putExtra("DoctorDeptVo", doctorDeptVo);
            intent.putExtra("IsChatIn", isChatIn);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_doctor_details;
    }

    @Override
    protected void initViewsAndEvents() {
        mDoctorDeptVo = (DoctorDeptVo) getIntent().getSerializableExtra("DoctorDeptVo");
        isChatIn = getIntent().getBooleanExtra("IsChatIn", false);
        // Raising the flag here makes the first onResume fetch the follow state from the server.
        TransferRefresh.getInstance().setRecipeRefresh(true);
        KLog.e("mDoctorDeptVo == " + JsonUtils.toJson(mDoctorDeptVo));
        setDoctorUI(mDoctorDeptVo);
    }

    @Override
    protected void onResume() {
        // The flag is cleared before the request, so each raise triggers one fetch: on first show,
        // and again after returning from the login started by goChatActivity.
        if (TransferRefresh.getInstance().getRecipeRefresh()) {
            TransferRefresh.getInstance().setRecipeRefresh(false);
            getDoctorDetail(mDoctorDeptVo.getUserNo() + "");
        }
        super.onResume();
    }

    private void getDoctorDetail(String userNo) {
        ApiClient.getDoctorDetail(userNo, new ResultCallback<DoctorDetailResponse>() {
            @Override
            public void onSuccess(DoctorDetailResponse content) {
                // Only the follow state is taken from the response; the views keep the values from
                // the Intent.
                ifAttention = content.getIfAttention();
            }

            @Override
            public void onFailure(String errInfo) {
                Utils.showToast(errInfo);
            }
        });
    }

    private void setDoctorUI(final DoctorDeptVo doctor) {
        if (doctor != null) {
            // Expert sellers show their name, a fixed advisor label and their work company. All
            // other types show real name, department, job title and hospital; the job title view
            // is left as it was for experts.
            String type = doctor.getSellerType();
            if (type != null && type.equals(SellerType.Expert.name())) {
                tvDocotrName.setText(StringUtils.noNull(doctor.getName())); //直接用医生姓名
                tvDeptName.setText("医药顾问");
                tvHospitalName.setText(Utils.getWorkCompany(doctor.getWorkCompany()));
            } else {
                tvDocotrName.setText(StringUtils.noNull(doctor.getRealName()));
                tvDeptName.setText(StringUtils.noNull(doctor.getDeptName()));
                tvDeptJob.setText(StringUtils.noNull(doctor.getJobTitle()));
                tvHospitalName.setText(Utils.getWorkCompany(doctor.getHospitalName()));
            }
            tvFans.setText("共" + doctor.getFansTotal() + "人关注");
            //加载图片
            ImageProxy.getInstance().loadListOriginal(mContext, ivAvatar, doctor.getLogo(),
                                                      R.drawable.icon_doctor);
            // The certification icon shows only when authStatus is exactly "Success"; null or any
            // other value hides it.
            ivAuthority.setVisibility(doctor.getAuthStatus() != null
                                              && doctor.getAuthStatus().equals("Success") ? View
                                              .VISIBLE : View.GONE);
            //擅长 getMemo
            if (!StringUtils.isEmpty(doctor.getMemo())) {
                // Reached only for a non-empty memo, so an empty one leaves the layout's own text
                // in place.
                tvDoctorSkill.setText(StringUtils.noNull(doctor.getMemo()));
            }
            // Both ask buttons call goChatActivity, so they behave the same way.
            btAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goChatActivity(doctor);
                }
            });
            btBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //购买
                    Intent intent = new Intent(FindDoctorDetailsActivity.this, FranchiserActivity.class);
                    // The purchase page gets the doctor's store id, boxed as a Long, under the key
                    // "StoreId".
                    intent.putExtra("StoreId", new Long(doctor.getStoreId()));
                    startActivity(intent);
                }
            });
            btStartAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goChatActivity(doctor);
                }
            });
        }
    }

    private void goChatActivity(final DoctorDeptVo doctor) {
        // Checks run in order and only the first match acts: not logged in, chat not logged in,
        // opened with isChatIn, already following, otherwise ask to follow.
        if (!UserInfo.getInstance().isLogin()) {
            // Raised so that onResume reloads the follow state once the user comes back from
            // login.
            TransferRefresh.getInstance().setRecipeRefresh(true);
            startActivity(LoginActivity.class);
        } else if (!UserInfo.getInstance().isLoginTim()) {
            Utils.showToast("数据加载中，请稍后重试...");
            // Posts an event that asks for the chat login; this branch opens nothing, so the user
            // must tap again afterwards.
            EventBus.getDefault().post(new EventLoginTim());
        } else if (isChatIn) {
            // With isChatIn set, the follow check is skipped and the page closes.
            finish();
        } else if (ifAttention != null && ifAttention == Bool.TRUE && DoctorHelper.getInstance().isContainsDoctor(doctor.getUserNo() + "")) {
            //已登录并关注医生了，直接进入聊天
            ChatActivity.navToChat(mContext, doctor);
        } else {
            // Following is required before chatting: confirming calls addFollowDoctor, and
            // cancelling does nothing.
            DialogUtil.showDialog(mContext, "提示",
                                  "关注医生后，才能咨询医生，是否关注？", "取消", "关注",
                                  new OnDialogClickListener() {
                                      @Override
                                      public void onCancel(View v) {
                                      }

                                      @Override
                                      public void onConfirm(View v) {
                                          //关注医生
                                          addFollowDoctor(doctor);
                                      }
                                  });
        }
    }

    private void addFollowDoctor(final DoctorDeptVo item) {
        if (item != null) {
            showWaitDialog();
            // The follow targets the doctor's store id with the SellerStore attention type, not
            // the user number.
            ApiClient.getFollow(MessageType.AddAttention, new Long(item.getStoreId()),
                                AttentionType.SellerStore, new ResultCallback<ResponseMessage>() {
                @Override
                public void onSuccess(ResponseMessage content) {
                    followSuccess(item);

                }

                @Override
                public void onFailure(String errInfo) {
                    // A failure whose message contains the already-followed text is treated as
                    // success, so following twice still leads to the chat; followSuccess then
                    // dismisses the wait dialog.
                    if (errInfo.contains("已关注")) { //已关注
                        followSuccess(item);
                    } else {
                        Utils.showToast(errInfo);
                        dismissWaitDialog();
                    }
                }
            });
        }
    }

    /**
     * 关注成功
     */
    private void followSuccess(DoctorDeptVo doctor) {
        // Dismisses the dialog shown by addFollowDoctor, then records the follow locally so
        // ifAttention passes the direct-chat check on the next tap without waiting for a server
        // reload.
        dismissWaitDialog();
        ifAttention = Bool.TRUE;
        //缓存doc
        DoctorHelper.getInstance().saveDoctor(doctor);
        //跳入医生聊天页面
        ChatActivity.navToChat(mContext, doctor);
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        if (mDoctorDeptVo != null) {
            String type = mDoctorDeptVo.getSellerType();
            // This uses the same Expert test as setDoctorUI, so the title matches the labels
            // shown.
            if (type != null && type.equals(SellerType.Expert.name())) {
                return "顾问信息";
            }
        }
        return "医生信息";
    }

    @Override
    protected int getMenu() {
        // No menu: a zero menu resource and a null click listener.
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }
}
