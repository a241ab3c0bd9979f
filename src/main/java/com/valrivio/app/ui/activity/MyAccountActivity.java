/*
 * Shows the user's balance and withdrawable amount from the UserInfo singleton and sends a
 * withdrawal to a bank card. Each resume shows the cached amounts at once, refreshes user info and
 * shows them again, and reloads the card list, keeping its first entry in mBankCard. The withdraw
 * button turns the typed amount into hundredths and checks it, then the pay-password flag, then
 * the card. Only after that does it open the password dialog, whose finished input calls withdraw.
 */
package com.valrivio.app.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.SystemUtils;
import com.jungly.gridpasswordview.GridPasswordView;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.DrawChannelType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.user.UserInfoResponse;
import com.valrivio.app.entity.message.client.withdraw.BankCardListResponse;
import com.valrivio.app.entity.message.vo.BankCardVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.utils.Utils;

import java.math.BigDecimal;

/**
 * 我的账户: balance and withdrawable amount; a withdrawal to the first bound bank card after the
 * pay password; entries to the withdrawal records and the bank cards.
 */
public class MyAccountActivity extends BaseActivity {

    @ViewInject(R.id.tvMoney)
    private TextView tvMoney;//余额

    @ViewInject(R.id.tvWithdrawMoney)
    private TextView tvWithdrawMoney;//可提现金额

    @ViewInject(R.id.tvBankCard)
    private TextView tvBankCard;

    @ViewInject(R.id.etMoney)
    private EditText etMoney;

    /**
     * First card of the last successful card-list reply, or null when that list was null or empty;
     * null sends the user to MyBankActivity instead of withdrawing. A failed fetch keeps the
     * earlier value.
     */
    private BankCardVo mBankCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cached amounts are shown at once; the refresh below shows them again when it succeeds,
        // and a failed refresh leaves the cached ones on screen.
        showMoney();
        UIHelper.refreshUserInfo(new ResultCallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                showMoney();
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
        ApiClient.sellerBankCardList(new ResultCallback<BankCardListResponse>() {
            @Override
            public void onSuccess(BankCardListResponse response) {
                mBankCard = response.getBankCardList() == null || response.getBankCardList().isEmpty()
                        ? null : response.getBankCardList().get(0);
                tvBankCard.setText(mBankCard == null ? "未绑定银行卡" : mBankCard.getBankName() + " " + mBankCard.getBankCardNo());
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    private void showMoney() {
        // Both amounts are read from UserInfo on each call, so the screen reflects whatever the
        // latest refresh stored.
        tvMoney.setText("￥" + Utils.fenToYuan(UserInfo.getInstance().getMoney()));
        tvWithdrawMoney.setText("￥" + Utils.fenToYuan(UserInfo.getInstance().getWithdrawMoney()));
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "我的账户";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    @OnClick({R.id.btWithdraw, R.id.btWithdrawList, R.id.btMyBank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btWithdraw:
                int money;
                try {
                    // The typed text is scaled by 100 and truncated: "12.5" gives 1250 and
                    // "12.345" gives 1234. Empty or non-numeric text throws NumberFormatException
                    // and becomes 0.
                    money = new BigDecimal(etMoney.getText().toString().trim()).movePointRight(2).intValue();
                } catch (NumberFormatException e) {
                    money = 0;
                }
                // Checks run in this order, so a missing amount is reported before a missing
                // password or card, and each tap shows only one message.
                if (money <= 0) {
                    Utils.showToast("请输入提现金额");
                } else if (UserInfo.getInstance().getHasWithdrawPwd() != Bool.TRUE) {
                    Utils.showToast("请先设置支付密码");
                    startActivity(PayPwdSetActivity.class);
                } else if (mBankCard == null) {
                    Utils.showToast("请先添加银行卡");
                    startActivity(MyBankActivity.class);
                } else {
                    showPwdDialog(money);
                }
                break;
            case R.id.btWithdrawList:
                startActivity(WithdrawListActivity.class);
                break;
            case R.id.btMyBank:
                startActivity(MyBankActivity.class);
                break;
        }
    }

    /**
     * 输入提现密码Dialog
     */
    private void showPwdDialog(final int money) {
        final Dialog pwdDialog = new Dialog(this, R.style.wait_dialog);
        pwdDialog.setContentView(R.layout.activity_pay_password_dialog);
        // Touching outside does not close the dialog, so it closes only through finished input or
        // the back key.
        pwdDialog.setCanceledOnTouchOutside(false);
        Window window = pwdDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((TextView) window.findViewById(R.id.tvWithdrawMoney)).setText("提现金额：￥" + Utils.fenToYuan(money));
        GridPasswordView pswView = (GridPasswordView) window.findViewById(R.id.pswView);
        // Focus and the soft keyboard go to the password grid so that typing can start without a
        // tap.
        pswView.requestFocus();
        SystemUtils.showInputMethod(this);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // The dialog is closed before the request starts, and the entered password is
                // handed straight to withdraw.
                pwdDialog.dismiss();
                withdraw(money, psw);
            }
        });
        pwdDialog.show();
    }

    /**
     * Relies on mBankCard being non-null, which onClick checks before the dialog opens; money is
     * in the same hundredths unit that the dialog displayed.
     */
    private void withdraw(int money, String pwd) {
        showWaitDialog();
        // The channel is UnionPay and the target is the card number of mBankCard.
        ApiClient.withdraw(DrawChannelType.UnionPay, null, null, mBankCard.getBankCardNo(), money, pwd,
                new ResultCallback<ResponseMessage>() {
                    @Override
                    public void onSuccess(ResponseMessage message) {
                        dismissWaitDialog();
                        Utils.showToast("提现申请已提交");
                        // The field is cleared and user info is refetched so that the amounts
                        // after the request show; a failed refetch leaves the old amounts on
                        // screen.
                        etMoney.setText("");
                        UIHelper.refreshUserInfo(new ResultCallback<UserInfoResponse>() {
                            @Override
                            public void onSuccess(UserInfoResponse response) {
                                showMoney();
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                            }
                        });
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        dismissWaitDialog();
                        Utils.showToast(errorMessage);
                    }
                });
    }
}
