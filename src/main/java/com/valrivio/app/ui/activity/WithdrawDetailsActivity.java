/*
 * Shows one withdrawal record. The WithdrawVO in the starting intent supplies only the draw
 * number, and the full record is fetched through ApiClient. The callback then fills the seven text
 * views. A wait dialog covers the request and is dismissed on both success and failure. On failure
 * the fields keep whatever the layout set, and the error message is shown as a toast.
 */
package com.valrivio.app.ui.activity;

import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.message.client.withdraw.GetWithDrawDetailResponse;
import com.valrivio.app.entity.message.vo.WithdrawVO;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.utils.Utils;

import java.text.SimpleDateFormat;

/**
 * 提现详情: the WithdrawVO that WithdrawListActivity passes under this class's name, fetched in full.
 */
public class WithdrawDetailsActivity extends BaseActivity {

    @ViewInject(R.id.tvDrawNo)
    private TextView tvDrawNo;
    @ViewInject(R.id.tvTradeType)
    private TextView tvTradeType;
    @ViewInject(R.id.tvTradeMoney)
    private TextView tvTradeMoney;
    @ViewInject(R.id.tvStatus)
    private TextView tvStatus;
    @ViewInject(R.id.tvTradeTime)
    private TextView tvTradeTime;
    @ViewInject(R.id.tvMemo)
    private TextView tvMemo;
    @ViewInject(R.id.tvAfterMoney)
    private TextView tvAfterMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // The extra is looked up under this class's full name, so a caller must use that exact
        // key. It must also be present, because vo is dereferenced for its draw number on the next
        // call.
        WithdrawVO vo = (WithdrawVO) getIntent().getSerializableExtra(WithdrawDetailsActivity.class.getName());
        showWaitDialog();
        ApiClient.getWithDrawDetailRequest(vo.getDrawNo(), new ResultCallback<GetWithDrawDetailResponse>() {
            @Override
            public void onSuccess(GetWithDrawDetailResponse response) {
                dismissWaitDialog();
                tvDrawNo.setText(String.valueOf(response.getDrawNo()));
                tvTradeType.setText(StringUtils.noNull(response.getTradeType()));
                // Both amounts pass through Utils.fenToYuan before the ￥ sign is put in front.
                tvTradeMoney.setText("￥" + Utils.fenToYuan(response.getTradeMoney()));
                // A missing status or trade time shows as empty text rather than failing. The
                // status is displayed through its memo.
                tvStatus.setText(response.getStatus() == null ? "" : response.getStatus().getMemo());
                // A new SimpleDateFormat is built for each call, so no formatter is shared. HH
                // prints the hour on a 24-hour clock, so 2 PM appears as 14.
                tvTradeTime.setText(response.getTradeTime() == null ? ""
                        : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(response.getTradeTime()));
                tvMemo.setText(StringUtils.noNull(response.getMemo()));
                tvAfterMoney.setText("￥" + Utils.fenToYuan(response.getAfterMoney()));
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissWaitDialog();
                Utils.showToast(errorMessage);
            }
        });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "提现详情";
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
