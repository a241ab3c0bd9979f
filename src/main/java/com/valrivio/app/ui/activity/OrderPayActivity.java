/*
 * Takes the pay order number and amount from the intent and pays by whichever radio button is
 * checked when the pay button is tapped. Alipay and WeChat first ask the server for provider pay
 * data, then hand it to the Alipay helper or to the WeChat SDK through payByWeixin. Balance
 * payment needs a pay password set on the account and asks for it in a dialog. It sends the
 * password with the pay order number; on success it refreshes the user info, closes the confirm
 * and order list screens and opens a new order list.
 */
package com.valrivio.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.benz.common.ActivityManager;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.SystemUtils;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.OrderStatus;
import com.valrivio.app.entity.enums.PaymentProvider;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.order.AssemblePayInfoResponse;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.logic.alipay.Alipay;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.utils.Utils;

/**
 * 订单支付: shows the amount of the pay order ("PayOrderNo", "PayMoney" in fen) and pays it with
 * Alipay, WeChat Pay or the account balance (asking the pay password). A paid order opens the
 * order list on Undeliver, as the Alipay and WeChat callbacks do.
 */
public class OrderPayActivity extends BaseActivity {

    @ViewInject(R.id.tvOrderPayMoney)
    private TextView tvOrderPayMoney;
    @ViewInject(R.id.tvOrderPayBalance)
    private TextView tvOrderPayBalance;
    @ViewInject(R.id.rgOrderPayMethod)
    private RadioGroup rgOrderPayMethod;

    /**
     * Read once from the intent and sent as given to every payment call.
     */
    private Long payOrderNo;
    /**
     * The amount is only displayed; no payment call here sends it, and a null value shows as 0.
     */
    private Integer payMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initViewsAndEvents() {
        payOrderNo = (Long) getIntent().getSerializableExtra("PayOrderNo");
        payMoney = (Integer) getIntent().getSerializableExtra("PayMoney");
        tvOrderPayMoney.setText("￥" + Utils.fenToYuan(StringUtils.noNull(payMoney)));
        // The balance comes from the cached user info, not from a fresh request.
        tvOrderPayBalance.setText("可用余额 ￥" + Utils.fenToYuan(StringUtils.noNull(UserInfo.getInstance().getMoney())));
    }

    @OnClick(R.id.btOrderPay)
    public void onClick(View view) {
        // With no method checked, none of the cases match and the tap does nothing.
        switch (rgOrderPayMethod.getCheckedRadioButtonId()) {
            case R.id.rbOrderPayAlipay:
                getAssemblePayInfo(PaymentProvider.Alipay_app);
                break;
            case R.id.rbOrderPayWeixin:
                getAssemblePayInfo(PaymentProvider.Weixin_app);
                break;
            case R.id.rbOrderPayBalance:
                // Without a pay password on the account, the user is only told to set one and
                // nothing is sent.
                if (UserInfo.getInstance().getHasWithdrawPwd() == Bool.TRUE) {
                    showPwdDialog();
                } else {
                    Utils.showToast("请先设置支付密码");
                }
                break;
        }
    }

    /** 组装支付数据, then hand it to the provider's SDK. */
    private void getAssemblePayInfo(final PaymentProvider provider) {
        showWaitDialog();
        ApiClient.getAssemblePayInfo(provider, payOrderNo, new ResultCallback<AssemblePayInfoResponse>() {
            @Override
            public void onSuccess(AssemblePayInfoResponse response) {
                dismissWaitDialog();
                // Any provider other than Alipay is treated as WeChat, the only other one this
                // screen passes.
                if (provider == PaymentProvider.Alipay_app) {
                    new Alipay(OrderPayActivity.this).showAlipay(response.getPayInfo());
                } else {
                    payByWeixin(response.getPayInfo());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissWaitDialog();
                Utils.showToast(error);
            }
        });
    }

    /** WeChat Pay: payInfo is a query string of the PayReq fields; WXPayEntryActivity gets the answer. */
    private void payByWeixin(String payInfo) {
        // The leading "?" makes the pay info parse as a query: "appid=a&sign=b" becomes
        // "?appid=a&sign=b", and getQueryParameter("appid") gives "a". A null payInfo leaves every
        // field null.
        Uri uri = Uri.parse("?" + StringUtils.noNull(payInfo));
        PayReq req = new PayReq();
        req.appId = uri.getQueryParameter("appid");
        req.partnerId = uri.getQueryParameter("partnerid");
        req.prepayId = uri.getQueryParameter("prepayid");
        req.nonceStr = uri.getQueryParameter("noncestr");
        req.timeStamp = uri.getQueryParameter("timestamp");
        req.packageValue = uri.getQueryParameter("package");
        req.sign = uri.getQueryParameter("sign");
        // Checked before registering the app id and sending, so without WeChat installed no
        // request goes out.
        IWXAPI api = WXAPIFactory.createWXAPI(this, req.appId);
        if (!api.isWXAppInstalled()) {
            Utils.showToast("请安装微信客户端");
            return;
        }
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    /** 支付密码 dialog, as MyBankActivity shows it; a full password pays from the balance. */
    private void showPwdDialog() {
        final Dialog pwdDialog = new Dialog(this, R.style.wait_dialog);
        pwdDialog.setContentView(R.layout.activity_pay_password_dialog);
        Window window = pwdDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the screen behind the dialog by half.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((TextView) window.findViewById(R.id.tvWithdrawMoney)).setText("￥" + Utils.fenToYuan(StringUtils.noNull(payMoney)));
        GridPasswordView pswView = (GridPasswordView) window.findViewById(R.id.pswView);
        pswView.requestFocus();
        // Opens the keyboard for the password grid, which already has focus.
        SystemUtils.showInputMethod(this);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // Closes the dialog as soon as the last digit is entered and pays with that
                // password. A rejected one comes back through getBalancePay's failure toast, and
                // the dialog is not shown again.
                pwdDialog.dismiss();
                getBalancePay(psw);
            }
        });
        pwdDialog.show();
    }

    /** 余额支付 */
    private void getBalancePay(String password) {
        showWaitDialog();
        ApiClient.getBalancePay(password, payOrderNo, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage message) {
                dismissWaitDialog();
                Utils.showToast("支付成功");
                // Refreshes the cached user info, from which this screen reads the balance and the
                // confirm screen reads the points.
                UIHelper.refreshUserInfo();
                // Closes the confirm screen and any open order list, so the new list on Undeliver
                // is the only one. This screen finishes after starting it.
                ActivityManager.getAppManager().finishActivity(OrderConfirmActivity.class);
                ActivityManager.getAppManager().finishActivity(MyOrderListActivity.class);
                Intent intent = new Intent(OrderPayActivity.this, MyOrderListActivity.class);
                intent.putExtra("OrderStatus", OrderStatus.Undeliver.name());
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String error) {
                dismissWaitDialog();
                Utils.showToast(error);
            }
        });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "订单支付";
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
