/*
 * Shows the personal centre tab: the user's avatar, nickname, masked mobile, point and coupon
 * counts, plus shortcuts to the account screens. onResume switches the layout between the
 * logged-in and logged-out views on each return to the tab. When logged in, it first shows the
 * cached UserInfo singleton, then requests a refresh and redraws on success. A single annotated
 * click handler lets Settings open for anyone and sends every other tap to the login screen until
 * the user is logged in.
 */
package com.valrivio.app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.OrderStatus;
import com.valrivio.app.entity.message.client.user.UserInfoResponse;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.ManageAddressActivity;
import com.valrivio.app.ui.activity.CollectionActivity;
import com.valrivio.app.ui.activity.FollowStoreActivity;
import com.valrivio.app.ui.activity.LoginActivity;
import com.valrivio.app.ui.activity.MessageCenterActivity;
import com.valrivio.app.ui.activity.MyAccountActivity;
import com.valrivio.app.ui.activity.MyCouponsActivity;
import com.valrivio.app.ui.activity.MyOrderListActivity;
import com.valrivio.app.ui.activity.MyPointsActivity;
import com.valrivio.app.ui.activity.PersonalInfoActivity;
import com.valrivio.app.ui.activity.PrizeActivity;
import com.valrivio.app.ui.activity.RefundActivity;
import com.valrivio.app.ui.activity.SettingActivity;
import com.valrivio.app.base.BaseTitleFragment;
import com.valrivio.app.ui.views.image.CircleImageView;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.Utils;

public class PersonalFragment extends BaseTitleFragment {
    @ViewInject(R.id.ivHead)
    private CircleImageView circleHead;
    @ViewInject(R.id.tvNickName)
    private TextView tvNickName;
    @ViewInject(R.id.tvMobile)
    private TextView tvMobile;
    @ViewInject(R.id.tvScore)
    private TextView tvScore;
    @ViewInject(R.id.tvCoupons)
    private TextView tvCoupons;
    /**
     * Although named like a layout, this is a TextView. It is listed in the click handler, where a
     * logged-out tap on it leads to LoginActivity.
     */
    @ViewInject(R.id.llNoLogin)
    private TextView llNoLogin;
    @ViewInject(R.id.llIsLogin)
    private LinearLayout llIsLogin;

    @Override
    protected int getLayoutIdWithTitle() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initViewsAndEventsWithTitle() {
    }

    /**
     * This runs on every resume, so logging in or out on another screen shows up here when the
     * user comes back. Failures from the refresh are ignored, so the cached values stay on screen.
     */
    @Override
    public void onResume() {
        if (UserInfo.getInstance().isLogin()) {
            setUserInfo();
            llIsLogin.setVisibility(View.VISIBLE);
            llNoLogin.setVisibility(View.GONE);
            UIHelper.refreshUserInfo(new ResultCallback<UserInfoResponse>() {
                @Override
                public void onSuccess(UserInfoResponse response) {
                    //刷新
                    setUserInfo();
                }

                @Override
                public void onFailure(String error) {

                }
            });
        } else {
            llIsLogin.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);
            // The avatar is loaded even when logged out, with personal_login_photo as the
            // placeholder image.
            ImageProxy.getInstance().loadOnceOriginal(mContext, circleHead, UserInfo.getInstance().getAvatarUrl(), R.drawable.personal_login_photo);
        }
        // The parent onResume is called only after the views have been updated.
        super.onResume();
    }

    /**
     * Every value is read from the UserInfo singleton, so this can be called both before and after
     * the network refresh.
     */
    private void setUserInfo() {
        ImageProxy.getInstance().loadOnceOriginal(mContext, circleHead, UserInfo.getInstance().getAvatarUrl(), R.drawable.personal_login_photo);
        tvNickName.setText(StringUtils.noNull(UserInfo.getInstance().getNickName()));
        if(StringUtils.isEmpty(UserInfo.getInstance().getMobile())){
            tvMobile.setText("还未绑定手机号");
        }else {
            // A non-empty mobile number is passed through Utils.setMobileGone before display; an
            // empty one shows the prompt to bind a phone instead.
            tvMobile.setText(Utils.setMobileGone(StringUtils.noNull(UserInfo.getInstance().getMobile())));
        }

        // Counts are appended to their labels directly, so 120 points read "120积分" and 3 coupons
        // read "3张优惠券".
        tvScore.setText(UserInfo.getInstance().getPoint() + "积分");
        tvCoupons.setText(UserInfo.getInstance().getCoupons() + "张优惠券");
    }

    /**
     * The tab has no back action; the title is fixed, with no menu icon and no menu listener.
     */
    @Override
    protected boolean canBack() {
        return false;
    }

    @Override
    protected String getTitleName() {
        return "个人中心";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    /**
     * One method handles every id listed here, so an id left out of this list never reaches the
     * switches below.
     */
    @OnClick(
            {
                    R.id.btSettings, R.id.ivHead, R.id.llNoLogin, R.id.btStatusPay, R.id.btStatusDelivery, R.id.btStatusRecipient, R.id.btStatusEvaluation, R.id.btStatusRefund,
                    R.id.rlPersonalInfo, R.id.btOrder, R.id.btMyAccount, R.id.btAddress, R.id.btCollection, R.id.btMessage, R.id.btStore, R.id.btPrize,
                    R.id.tvScore, R.id.tvCoupons
            }
    )
    public void onClick(View v) {
        // Settings is checked before the login test, so it is the only destination open to a
        // logged-out user.
        switch (v.getId()) {
            case R.id.btSettings:
                startActivity(SettingActivity.class);
                return;
        }
        //我要登录
        if (!UserInfo.getInstance().isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }

        // ivHead and llNoLogin have no case of their own, so for a logged-in user they reach
        // default and do nothing.
        switch (v.getId()) {
            default:
                break;
            // The four status buttons open the order list with the OrderStatus constant's name as
            // a string extra, for example "Unpay". btOrder opens the same list with no extra, and
            // refund has its own screen.
            case R.id.btStatusPay:
                Intent payIntent = new Intent(mContext, MyOrderListActivity.class);
                payIntent.putExtra("OrderStatus", OrderStatus.Unpay.name());
                startActivity(payIntent);
                break;
            case R.id.btStatusDelivery:
                Intent deliveryIntent = new Intent(mContext, MyOrderListActivity.class);
                deliveryIntent.putExtra("OrderStatus", OrderStatus.Undeliver.name());
                startActivity(deliveryIntent);
                break;
            case R.id.btStatusRecipient:
                Intent recipientIntent = new Intent(mContext, MyOrderListActivity.class);
                recipientIntent.putExtra("OrderStatus", OrderStatus.Unreceipt.name());
                startActivity(recipientIntent);
                break;
            case R.id.btStatusEvaluation:
                Intent evaluationIntent = new Intent(mContext, MyOrderListActivity.class);
                evaluationIntent.putExtra("OrderStatus", OrderStatus.Unevaluate.name());
                startActivity(evaluationIntent);
                break;
            case R.id.btStatusRefund:
                startActivity(new Intent(mContext, RefundActivity.class));
                break;
            case R.id.rlPersonalInfo:
                startActivity(PersonalInfoActivity.class);
                break;
            case R.id.btOrder:
                startActivity(MyOrderListActivity.class);
                break;
            case R.id.btMyAccount:
                startActivity(MyAccountActivity.class);
                break;
            case R.id.btAddress:
                startActivity(ManageAddressActivity.class);
                break;
            case R.id.btCollection:
                startActivity(CollectionActivity.class);
                break;
            case R.id.btMessage:
                startActivity(MessageCenterActivity.class);
                break;
            case R.id.btStore:
                startActivity(FollowStoreActivity.class);
                break;
            case R.id.btPrize:
                startActivity(PrizeActivity.class);
                break;
            case R.id.tvScore:
                startActivity(MyPointsActivity.class);
                break;
            case R.id.tvCoupons:
                startActivity(MyCouponsActivity.class);
                break;
        }
    }
}
