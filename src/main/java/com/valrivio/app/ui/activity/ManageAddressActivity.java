/*
 * Lists the user's saved recipient addresses, reloading them only when the ManageAddressRefresh
 * flag in TransferRefresh is set. Setup raises the flag itself so the next onResume does the first
 * load. AddAddressActivity raises it after a save, so coming back reloads the list. Tapping a row
 * opens ModifyAddressActivity with that RecipientVo, and the add button opens AddAddressActivity.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理地址
 */
public class ManageAddressActivity extends BaseActivity {
    @ViewInject(R.id.lvAddress)
    private ListView lvAddress;
    CommonAdapter<RecipientVo> mCommonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_address;
    }

    @Override
    protected void initViewsAndEvents() {
        // Raising the flag at setup leaves the first load to onResume, so the list is fetched in
        // one place only.
        TransferRefresh.getInstance().setManageAddressRefresh(true);
        mCommonAdapter = getCommonAdapter(new ArrayList<RecipientVo>());
        lvAddress.setAdapter(mCommonAdapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ManageAddressActivity.this, ModifyAddressActivity.class);
                intent.putExtra("RecipientVo", (Serializable) mCommonAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // The flag is cleared before the request is made, so each raise of the flag gives one
        // load; a failed load is not retried on the next resume unless the flag is raised again.
        if (TransferRefresh.getInstance().getManageAddressRefresh()) {
            TransferRefresh.getInstance().setManageAddressRefresh(false);
            getFindAddressList();
        }
        super.onResume();
    }

    private void getFindAddressList() {
        showWaitDialog();
        ApiClient.getFindAddressList(Bool.FALSE, new ResultCallback<AddressListResponse>() {
            @Override
            public void onSuccess(AddressListResponse response) {
                dismissWaitDialog();
                // A null list empties the adapter; otherwise replaceAll swaps in the server's list
                // as a whole.
                if (response.getAddressList() == null) {
                    mCommonAdapter.clearAll();
                } else {
                    mCommonAdapter.replaceAll(response.getAddressList());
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
     * Declared with a raw CommonAdapter return type, which is assigned to the typed field in
     * initViewsAndEvents.
     */
    private CommonAdapter getCommonAdapter(List<RecipientVo> list) {
        return new CommonAdapter<RecipientVo>(this, list, R.layout.activity_manage_address_item) {
            @Override
            public void convert(ViewHolder holder, RecipientVo recipientVo) {

                // A null item skips binding, so that row's views are not set.
                if (recipientVo != null) {
                    holder.setText(R.id.tvMyName, StringUtils.noNull(recipientVo.getUserName()));
                    holder.setText(R.id.tvMyMobile, StringUtils.noNull(recipientVo.getMobile()));
                    // The default label shows only when isDefault equals Bool.TRUE; a null value
                    // hides it.
                    holder.setVisible(R.id.tvDefaultAddress, Bool.TRUE.equals(recipientVo.getIsDefault()));
                    holder.setText(R.id.tvAddress, StringUtils.noNull(recipientVo.fullAddress()));
                }
            }
        };
    }

    @OnClick(R.id.btAddAddress)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btAddAddress:
                // Nothing is reloaded here; the refresh flag AddAddressActivity raises after a
                // save triggers the reload in onResume.
                Intent intent = new Intent(this, AddAddressActivity.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "管理地址";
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
