/*
 * Form screen that adds a recipient address. Name, mobile and detail address are typed in.
 * Province, city and district are picked in ChooseAddressDialog, whose chosen names are shown in
 * tvLocal and read back from the dialog's fields at save time. saveAddress validates the input,
 * builds a RecipientVo, sends it as an AddAddress request and on success raises two refresh flags
 * and closes the screen.
 */
package com.valrivio.app.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.vo.RecipientVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.address.ChooseAddressDialog;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.utils.Utils;
import com.kyleduo.switchbutton.SwitchButton;

public class AddAddressActivity extends BaseActivity {

    @ViewInject(R.id.etName)
    private EditText etName;
    @ViewInject(R.id.etMobile)
    private EditText etMobile;
    @ViewInject(R.id.etDetailsAddress)
    private EditText etDetailsAddress;
    @ViewInject(R.id.tvLocal)
    TextView tvLocal;
    @ViewInject(R.id.sb_default)
    SwitchButton mSwitch;
    /**
     * Holds the current province, city and district names as fields; saveAddress reads them from
     * here rather than parsing tvLocal's text.
     */
    ChooseAddressDialog addressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initViewsAndEvents() {
        // Province data is loaded at setup, so it is ready before a tap on tvLocal can show the
        // dialog.
        addressDialog = new ChooseAddressDialog();
        addressDialog.initProvinceDatas(this);

        // Only the switch's background changes here; its checked state is read later, in
        // saveAddress.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSwitch.setBackDrawableRes(R.drawable.settings_switch_on_bg);
                } else {
                    mSwitch.setBackDrawableRes(R.drawable.settings_switch_off_bg);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order: name, mobile, region, detail. The first failure shows a toast
     * and returns before anything is sent.
     */
    private void saveAddress() {
        String userName = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String location = tvLocal.getText().toString().trim();
        String addressDetail = etDetailsAddress.getText().toString().trim();

        if (StringUtils.isEmpty(userName)) {
            Utils.showToast("请输入姓名");
            return;
        }
        // The only mobile rule is a length of 11 after trimming: "1380013800" has 10 characters
        // and is rejected.
        if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
            Utils.showToast("请输入正确的手机号");
            return;
        }
        // tvLocal is filled by the dialog's confirm handler, so an empty text here stops the save.
        if (StringUtils.isEmpty(location)) {
            Utils.showToast("请输入省市区");
            return;
        }
        if (StringUtils.isEmpty(addressDetail)) {
            Utils.showToast("请输入详细地址");
            return;
        }
        RecipientVo recipientVo = new RecipientVo();
        recipientVo.setUserName(userName);
        recipientVo.setMobile(mobile);
        // The switch's boolean is mapped onto the Bool enum that RecipientVo stores.
        recipientVo.setIsDefault(Bool.valueOf(mSwitch.isChecked()));
        recipientVo.setAddressProvince(addressDialog.mCurrentProvinceName);
        recipientVo.setAddressCity(addressDialog.mCurrentCityName);
        recipientVo.setAddressArea(addressDialog.mCurrentDistrictName);
        recipientVo.setAddressDetail(addressDetail);

        // The wait dialog is dismissed in both callbacks, on success and on failure.
        showWaitDialog();
        ApiClient.getAddAddress(MessageType.AddAddress, recipientVo, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage responseMessage) {
                dismissWaitDialog();
                Utils.showToast("保存成功");
                // ManageAddressActivity reloads its list in onResume when this flag is set, so
                // returning there shows the new address.
                TransferRefresh.getInstance().setManageAddressRefresh(true);
                TransferRefresh.getInstance().setAddressRefresh(true);
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissWaitDialog();
                Utils.showToast(errorMessage);
            }
        });
    }

    /**
     * One handler serves both views, switching on the clicked view's id.
     */
    @OnClick({R.id.tvLocal, R.id.btSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLocal:
                addressDialog.showDialog(this, new OnDialogClickListener() {
                    @Override
                    public void onCancel(View view) {
                    }

                    @Override
                    public void onConfirm(View view) {
                        // The three names are joined with no separator, so "A", "B" and "C"
                        // display as "ABC".
                        String address = addressDialog.mCurrentProvinceName + addressDialog.mCurrentCityName + addressDialog.mCurrentDistrictName;
                        tvLocal.setText(address);
                    }
                });
                break;
            case R.id.btSave:
                // Validation and the request both happen inside saveAddress.
                saveAddress();
                break;
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "新建地址";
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
