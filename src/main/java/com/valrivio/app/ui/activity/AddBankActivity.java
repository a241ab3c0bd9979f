/*
 * Collects a bank-card binding form and submits it in two steps. btGetCode sends an SMS captcha to
 * an 11-character mobile number and locks itself behind a 60-second countdown. btSave checks the
 * fields in a fixed order, shows a toast for the first gap it finds, and then sends one bind
 * request. Bank, ID type and region come from picker dialogs. Whether each was confirmed is kept
 * in fields, while the chosen ID type and region are read back from the dialogs at submit time.
 * The countdown is created in initViewsAndEvents and cancelled in onDestroy.
 */
package com.valrivio.app.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.enums.CaptchaType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.address.ChooseAddressDialog;
import com.valrivio.app.logic.bank.ChooseCardCodeDialog;
import com.valrivio.app.logic.bank.ChooseCertificateTypeDialog;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.utils.Utils;

/**
 * 添加银行卡: bank, branch, card number, holder, ID type and number, the bank's mobile, province and
 * city, and the SMS code sent to that mobile. On success MyBankActivity reloads (its store flag).
 */
public class AddBankActivity extends BaseActivity {

    @ViewInject(R.id.tvBankName)
    private TextView tvBankName;
    @ViewInject(R.id.etBranchName)
    private EditText etBranchName;
    @ViewInject(R.id.etBankCardNo)
    private EditText etBankCardNo;
    @ViewInject(R.id.etRealName)
    private EditText etRealName;
    @ViewInject(R.id.tvCertificateType)
    private TextView tvCertificateType;
    @ViewInject(R.id.etCertificateNo)
    private EditText etCertificateNo;
    @ViewInject(R.id.etMobile)
    private EditText etMobile;
    @ViewInject(R.id.tvAddress)
    private TextView tvAddress;
    @ViewInject(R.id.etCode)
    private EditText etCode;
    @ViewInject(R.id.btGetCode)
    private Button btGetCode;

    /**
     * The dialogs live as long as the screen because bindBankCard reads the chosen certificate
     * type and the province and city from them, not from the text views.
     */
    private ChooseCardCodeDialog cardCodeDialog = new ChooseCardCodeDialog();
    private ChooseCertificateTypeDialog certificateTypeDialog = new ChooseCertificateTypeDialog();
    private ChooseAddressDialog addressDialog = new ChooseAddressDialog();
    /** Set once the bank picker is confirmed. */
    private String bankName, bankCode;
    /**
     * Set to true when the ID-type or region picker is confirmed, and never reset. bindBankCard
     * only needs to know that a choice was made at least once.
     */
    private boolean hasCertificateType, hasAddress;

    /**
     * One timer serves every code request on this screen.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void initViewsAndEvents() {
        //验证码60s倒计时
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down. For example, 42,700 ms left shows
                // 42s重新发送.
                btGetCode.setText((millisUntilFinished / 1000) + "s重新发送");
            }

            @Override
            public void onFinish() {
                // Restores the label and re-enables the button so that a new code can be
                // requested.
                btGetCode.setText("获取验证码");
                btGetCode.setEnabled(true);
            }
        };
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "添加银行卡";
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
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching btGetCode after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.tvBankName, R.id.tvCertificateType, R.id.tvAddress, R.id.btGetCode, R.id.btSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBankName:
                // Bank name and code change only on confirm. bindBankCard treats a non-null
                // bankCode as proof that a bank was chosen.
                cardCodeDialog.showDialog(this, new OnDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        bankName = cardCodeDialog.getCardCode();
                        bankCode = cardCodeDialog.getBankCode();
                        tvBankName.setText(bankName);
                    }

                    @Override
                    public void onCancel(View view) {
                    }
                });
                break;
            case R.id.tvCertificateType:
                certificateTypeDialog.showDialog(this, new OnDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        hasCertificateType = true;
                        tvCertificateType.setText(certificateTypeDialog.getCertificateType().getMemo());
                    }

                    @Override
                    public void onCancel(View view) {
                    }
                });
                break;
            case R.id.tvAddress:
                addressDialog.showDialog(this, new OnDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        hasAddress = true;
                        // Province and city are joined with no separator for display. The same two
                        // dialog fields are sent to the server by bindBankCard.
                        tvAddress.setText(addressDialog.mCurrentProvinceName + addressDialog.mCurrentCityName);
                    }

                    @Override
                    public void onCancel(View view) {
                    }
                });
                break;
            case R.id.btGetCode:
                String mobile = etMobile.getText().toString().trim();
                // The same mobile rule applies on save: after trimming, exactly 11 characters. The
                // content is not checked any further, so 11 letters would pass.
                if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
                    Utils.showToast("请输入正确的手机号");
                } else {
                    // The countdown starts and the button is disabled before the request returns,
                    // so repeated taps cannot send again while one is in flight.
                    countDownTimer.start();
                    btGetCode.setEnabled(false);
                    ApiClient.getSendCaptchaSMS(CaptchaType.BindBankCard, mobile, new ResultCallback<ResponseMessage>() {
                        @Override
                        public String getCacheKey() {
                            return null;
                        }

                        @Override
                        public void onSuccess(ResponseMessage response) {
                            Utils.showToast("发送成功");
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            Utils.showToast(errorMessage);
                            // On failure the button is reset at once instead of waiting out the
                            // countdown, so the user can retry straight away.
                            btGetCode.setEnabled(true);
                            btGetCode.setText("获取验证码");
                            countDownTimer.cancel();
                        }
                    });
                }
                break;
            case R.id.btSave:
                bindBankCard();
                break;
        }
    }

    private void bindBankCard() {
        String branch = etBranchName.getText().toString().trim();
        String cardNo = etBankCardNo.getText().toString().trim();
        String realName = etRealName.getText().toString().trim();
        String certificateNo = etCertificateNo.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The checks run in this order and stop at the first failure, so each toast names one
        // missing field. The branch is the only input that may be left empty.
        if (bankCode == null) {
            Utils.showToast("请选择开户银行");
        } else if (StringUtils.isEmpty(cardNo)) {
            Utils.showToast("请输入银行卡号");
        } else if (StringUtils.isEmpty(realName)) {
            Utils.showToast("请输入持卡人姓名");
        } else if (!hasCertificateType || StringUtils.isEmpty(certificateNo)) {
            Utils.showToast("请输入证件号码");
        } else if (!hasAddress) {
            Utils.showToast("请选择开户地区");
        } else if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
            Utils.showToast("请输入正确的手机号");
        } else if (StringUtils.isEmpty(code)) {
            Utils.showToast("请输入验证码");
        } else {
            // The wait dialog is dismissed in both outcomes. For example, bank 工商银行 with branch
            // 北京分行 is sent as 工商银行北京分行, and an empty branch sends 工商银行 alone.
            showWaitDialog();
            // bankName carries the bank and its branch (开户行名称,开户支行).
            ApiClient.bindBankCard(StringUtils.isEmpty(branch) ? bankName : bankName + branch, cardNo, bankCode,
                    realName, mobile, addressDialog.mCurrentProvinceName, addressDialog.mCurrentCityName,
                    certificateNo, code, certificateTypeDialog.getCertificateType(), new ResultCallback<ResponseMessage>() {
                        @Override
                        public void onSuccess(ResponseMessage message) {
                            dismissWaitDialog();
                            Utils.showToast("添加成功");
                            // The store flag is set before finish(), so it is already true when
                            // control leaves this screen.
                            TransferRefresh.getInstance().setStoreRefresh(true);
                            finish();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // On failure the screen stays open with the form filled in, so the
                            // user can correct it and submit again.
                            dismissWaitDialog();
                            Utils.showToast(errorMessage);
                        }
                    });
        }
    }
}
