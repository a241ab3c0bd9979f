/*
 * Lists the user's recipient addresses and hands the chosen one back to the caller. A
 * TransferRefresh flag decides whether onResume fetches the list: initViewsAndEvents sets it,
 * onResume clears it and loads, and the edit screens set it again after a change. Tapping a row,
 * the toolbar back and the hardware back key all go through setDefaultAddress, which puts a
 * RecipientVo into the result with code 1 and finishes. An empty list shows the add-address button
 * and hides both the list and the manage menu.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.abslistview.CommonAdapter;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.address.AddressListResponse;
import com.valrivio.app.entity.message.vo.RecipientVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.utils.Utils;

import java.util.List;

/**
 * 描述:收货地址
 */
public class MyAddressActivity extends BaseActivity {
    @ViewInject(R.id.lvAddress)
    private ListView lvAddress;
    @ViewInject(R.id.btEmptyAddAddress)
    private RelativeLayout btEmptyAddAddress;
    /**
     * Starts as the caller's current address and decides which row shows the check mark; a row tap
     * replaces it.
     */
    RecipientVo selectRecipientVo;
    /**
     * The last list received, which setDefaultAddress uses for its fallback choice.
     */
    private List<RecipientVo> addressList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initViewsAndEvents() {
        // Raising the flag here makes the first onResume load the list.
        TransferRefresh.getInstance().setAddressRefresh(true);
        selectRecipientVo = (RecipientVo) getIntent().getSerializableExtra("RecipientVo");
    }

    @Override
    protected void onResume() {
        if (TransferRefresh.getInstance().getAddressRefresh()) {
            // The flag is cleared before the request, so later resumes skip loading until another
            // screen raises it again.
            TransferRefresh.getInstance().setAddressRefresh(false);
            getFindAddressList();
        }
        super.onResume();
    }

    /**
     * 获取收货地址列表
     */
    private void getFindAddressList() {
        showWaitDialog();
        ApiClient.getFindAddressList(Bool.FALSE, new ResultCallback<AddressListResponse>() {
            @Override
            public void onSuccess(AddressListResponse message) {
                dismissWaitDialog();
                setAddressAdapter(message.getAddressList());
                // A null list counts as empty, just like a list with no entries.
                setEmptyAddress(message.getAddressList() == null || message.getAddressList().isEmpty());
            }

            @Override
            public void onFailure(String message) {
                dismissWaitDialog();
                Utils.showToast(message);
            }
        });
    }

    /**
     * 设置收货地址列表
     */
    final void setAddressAdapter(List<RecipientVo> addressList) {
        this.addressList = addressList;
        // For a null or empty list no adapter is set, so any previous adapter stays in place
        // behind the hidden ListView.
        if (addressList != null && !addressList.isEmpty()) {
            lvAddress.setAdapter(new CommonAdapter<RecipientVo>(this, addressList, R.layout.activity_my_address_item) {
                @Override
                public void convert(ViewHolder holder, final RecipientVo vo) {
                    if (vo != null) {
                        holder.setText(R.id.tvMyName, StringUtils.noNull(vo.getUserName()));
                        holder.setText(R.id.tvMyMobile, StringUtils.noNull(vo.getMobile()));
                        holder.setVisible(R.id.tvDefaultAddress, Bool.TRUE.equals(vo.getIsDefault()));
                        holder.setText(R.id.tvAddress, StringUtils.noNull(vo.fullAddress()));
                        // Rows are matched by their full address text rather than by id, so two
                        // entries with identical text would both show the check mark.
                        holder.setVisible(R.id.cbAddress, selectRecipientVo != null && selectRecipientVo.fullAddress().equals(vo.fullAddress()));
                        holder.setOnClickListener(R.id.rlItemAddress, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a row returns that address immediately and closes the
                                // screen.
                                selectRecipientVo = vo;
                                setDefaultAddress(selectRecipientVo);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 设置默认地址
     */
    final void setDefaultAddress(RecipientVo recipientVo) {
        // With no selection, the first entry of a non-empty list is returned instead.
        if (recipientVo == null && addressList != null && addressList.size() > 0) {
            recipientVo = addressList.get(0);
        }
        // An empty or null list always returns null, even when the caller passed an address in;
        // for example, after every address has been deleted the caller receives null.
        if (addressList == null || addressList.isEmpty()) {
            recipientVo = null;
        }
        Intent intent = new Intent();
        intent.putExtra("RecipientVo", recipientVo);
        // The result code is 1 in every case, so the caller must inspect the extra to tell whether
        // an address was chosen.
        setResult(1, intent);
        finish();
    }

    @Override
    protected void setOnClickBack() {
        setDefaultAddress(selectRecipientVo);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of the back key is handled here; returning true consumes it,
        // so the default back handling does not also run.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getRepeatCount() == 0)) {
            setDefaultAddress(selectRecipientVo);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * @param result 地址列表是否为空
     */
    final void setEmptyAddress(boolean result) {
        if (result) {
            btEmptyAddAddress.setVisibility(View.VISIBLE);
            lvAddress.setVisibility(View.GONE);
            // tvMenu is the toolbar menu view, which is hidden so that manage cannot be opened
            // while the list is empty.
            tvMenu.setVisibility(View.GONE);
        } else {
            btEmptyAddAddress.setVisibility(View.GONE);
            lvAddress.setVisibility(View.VISIBLE);
            tvMenu.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btEmptyAddAddress, R.id.tvMenu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btEmptyAddAddress:
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "收货地址";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected String getMenuText() {
        return "管理";
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Edits made from the manage screen raise the refresh flag, which makes this list
                // reload on its next onResume.
                startActivity(new Intent(MyAddressActivity.this, ManageAddressActivity.class));
            }
        };
    }
}
