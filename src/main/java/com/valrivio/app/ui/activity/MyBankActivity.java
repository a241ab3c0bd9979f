/*
 * Shows the user's bound bank cards in a list, deletes one after a long press and a confirmation,
 * and lets the footer row start adding a card once the server has checked the withdrawal password.
 * initViewsAndEvents builds the adapter over mBankCardVos and sets the shared TransferRefresh
 * store-refresh flag to true, so the next onResume loads the cards from the server and clears the
 * flag. Loading replaces the list contents, and a delete removes one entry locally after the
 * server confirms it; both then notify the adapter. Adding a card runs onClick, then
 * showPwdDialog, then getValidWithdrawPwd, which opens AddBankActivity on success.
 */
package com.valrivio.app.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benz.common.InjectUtils;
import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.abslistview.CommonAdapter;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.SystemUtils;
import com.benz.common.utils.ViewUtils;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.withdraw.BankCardListResponse;
import com.valrivio.app.entity.message.vo.BankCardVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.utils.DialogUtil;
import com.valrivio.app.utils.Utils;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class MyBankActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {

    @ViewInject(R.id.lvBank)
    private ListView mListView;

    private View mFooter;

    private RelativeLayout btAddBank;

    /**
     * Backing list shared with the adapter. It is changed in place (cleared, refilled, entries
     * removed) and never replaced, so the adapter keeps seeing the same list and only needs
     * notifyDataSetChanged.
     */
    private List<BankCardVo> mBankCardVos;

    private CommonAdapter<BankCardVo> mCommonAdapter;

    /**
     * Bank code to drawable resource id, filled in initViewsAndEvents and read by the adapter's
     * convert for each row.
     */
    private Map<String, Integer> bankCardImg = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bank;
    }

    @Override
    protected void initViewsAndEvents() {
        mFooter = ViewUtils.inflateView(this, R.layout.activity_my_bank_footer);
        InjectUtils.inject(mFooter);
        // Maps bank code to logo. A bank code with no entry here is shown without a logo.
        bankCardImg.put("ABC", R.drawable.bank_icon_abc);
        bankCardImg.put("BOC", R.drawable.bank_icon_boc);
        bankCardImg.put("BOCOM", R.drawable.bank_icon_bocom);
        bankCardImg.put("ICBC", R.drawable.bank_icon_icbc);
        bankCardImg.put("CMB", R.drawable.bank_icon_cmb);
        bankCardImg.put("CMBC", R.drawable.bank_icon_cmbc);
        bankCardImg.put("CCB", R.drawable.bank_icon_ccb);
        bankCardImg.put("CEB", R.drawable.bank_icon_ceb);
        bankCardImg.put("CIB", R.drawable.bank_icon_cib);
        bankCardImg.put("CNCB", R.drawable.bank_icon_cncb);
        bankCardImg.put("GDB", R.drawable.bank_icon_gdb);
        bankCardImg.put("SPDB", R.drawable.bank_icon_spdb);
        bankCardImg.put("HXB", R.drawable.bank_icon_hxb);
        bankCardImg.put("PSBC", R.drawable.bank_icon_psbc);
        bankCardImg.put("PAB", R.drawable.bank_icon_pab);
        bankCardImg.put("BOS", R.drawable.bank_icon_bos);
        // The add-card button lives in the footer layout, so it is looked up from mFooter rather
        // than from the activity's own views.
        btAddBank = (RelativeLayout) mFooter.findViewById(R.id.btAddBank);
        btAddBank.setOnClickListener(this);

        mBankCardVos = new ArrayList<>();
        mCommonAdapter = new CommonAdapter<BankCardVo>(this, mBankCardVos, R.layout.activity_my_bank_item) {

            @Override
            public void convert(ViewHolder holder, BankCardVo vo) {
                ImageView ivBankLogo = holder.getView(R.id.ivBankLogo);
                TextView tvBankName = holder.getView(R.id.tvBankName);
                TextView tvBankCardType = holder.getView(R.id.tvBankCardType);
                TextView tvBankCardNo = holder.getView(R.id.tvBankCardNo);
                // Concatenating with "" turns a null field into the text "null" instead of passing
                // null to setText.
                tvBankName.setText("" + vo.getBankName());
                tvBankCardType.setText("" + vo.getBankCardType());
                tvBankCardNo.setText("" + vo.getBankCardNo());
                // The null check is needed because unboxing a missing map entry straight into
                // setImageResource would throw a NullPointerException.
                Integer logo = bankCardImg.get(vo.getBankCode());
                ivBankLogo.setImageResource(logo == null ? 0 : logo);
            }
        };

        // The footer is added before setAdapter, which older ListView versions require.
        mListView.addFooterView(mFooter);
        mListView.setAdapter(mCommonAdapter);
        mListView.setOnItemLongClickListener(this);
        // Setting the flag here makes the first onResume after creation load the card list.
        TransferRefresh.getInstance().setStoreRefresh(true);
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "我的银行卡";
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btAddBank:
                // Only users whose withdrawal password flag is TRUE get the password dialog;
                // anyone else is told to set a password and sent to PayPwdSetActivity.
                if (UserInfo.getInstance().getHasWithdrawPwd() == Bool.TRUE) {
                    showPwdDialog();
                } else {
                    Utils.showToast("请先设置支付密码");
                    startActivity(PayPwdSetActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // The flag is cleared before the request, so later resumes skip reloading until other code
        // sets it to true again.
        if (TransferRefresh.getInstance().getStoreRefresh()) {
            TransferRefresh.getInstance().setStoreRefresh(false);
            sellerBankCardList();
        }
        super.onResume();
    }

    /**
     * 获取已经绑定的银行卡列表
     */
    private void sellerBankCardList() {
        showWaitDialog();
        ApiClient.sellerBankCardList(new ResultCallback<BankCardListResponse>() {
            @Override
            public void onSuccess(BankCardListResponse bankCardListResponse) {
                dismissWaitDialog();
                // A missing or empty card list leaves the entries already shown untouched, so a
                // response with zero cards does not clear the list.
                if (bankCardListResponse != null && bankCardListResponse.getBankCardList() != null
                        && !bankCardListResponse.getBankCardList().isEmpty()) {
                    mBankCardVos.clear();
                    mBankCardVos.addAll(bankCardListResponse.getBankCardList());
                    mCommonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissWaitDialog();
                Utils.showToast(errorMessage);
            }
        });
    }

    /**
     * 删除银行卡
     *
     * @param bankCardVo 要删除的银行卡对象
     */
    private void deleteBankCard(final BankCardVo bankCardVo) {
        showWaitDialog();
        ApiClient.deleteBankCard(bankCardVo.getId(), bankCardVo.getBankCardNo(), new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage message) {
                dismissWaitDialog();
                Utils.showToast("删除成功！");
                // Only the local copy changes; the same object taken from the adapter in
                // onItemLongClick is removed, and no reload follows.
                mBankCardVos.remove(bankCardVo);
                mCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissWaitDialog();
                Utils.showToast(errorMessage);
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The pressed card is captured as final so the confirm callback deletes exactly that
        // entry, even if the list changes before the user answers.
        final BankCardVo bankCardVo = mCommonAdapter.getItem(i);
        DialogUtil.showDialog(this, "操作提示", "是否删除" + bankCardVo.getBankName() + "？", new OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                deleteBankCard(bankCardVo);
            }

            @Override
            public void onCancel(View view) {

            }
        });
        // Returning false leaves the long press unconsumed, so the list may still deliver a normal
        // item click afterward.
        return false;
    }

    /**
     * 输入提现密码Dialog
     */
    private void showPwdDialog() {

        final Dialog pwdDialog = new Dialog(this, R.style.wait_dialog);
        pwdDialog.setContentView(R.layout.activity_pay_password_dialog);
        // Taps outside the dialog do not close it; the user must finish entering the password or
        // leave by other means.
        pwdDialog.setCanceledOnTouchOutside(false);
        Window window = pwdDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // dimAmount 0.5 with FLAG_DIM_BEHIND darkens the activity behind the dialog at half
        // strength.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 提现金额
        TextView tvWithdrawMoney = (TextView) window.findViewById(R.id.tvWithdrawMoney);
        // INVISIBLE keeps the label's space in the layout, while this dialog only checks the
        // password and shows no amount.
        tvWithdrawMoney.setVisibility(View.INVISIBLE);

        GridPasswordView pswView = (GridPasswordView) window.findViewById(R.id.pswView);
        // Focusing the password grid and opening the keyboard lets the user type at once.
        pswView.requestFocus();
        SystemUtils.showInputMethod(this);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                if (pwdDialog != null) {
                    // The dialog closes before the check is sent, so after a wrong password the
                    // user only sees the toast and must tap the add button again.
                    pwdDialog.dismiss();
                }
                getValidWithdrawPwd(psw);
            }
        });
        pwdDialog.show();
    }

    /**
     * 验证提现密码
     */
    private void getValidWithdrawPwd(final String pwd) {
        // No wait dialog is shown for this request; success opens AddBankActivity directly.
        ApiClient.getValidWithdrawPwd(pwd, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage responseMessage) {
                startActivity(AddBankActivity.class);
            }

            @Override
            public void onFailure(String errorMessage) {
                Utils.showToast(errorMessage);
            }
        });
    }
}
