/*
 * Edits an existing recipient address. initViewsAndEvents fills the form from a RecipientVo extra
 * and copies its province, city and district into the ChooseAddressDialog's current-name fields.
 * The region picker overwrites those fields, and saveAddress reads them back rather than parsing
 * the tvLocal text. Saving validates the form, sends a ModifyAddress message that carries the
 * original id, and on success sets both TransferRefresh address flags and finishes. Deleting asks
 * for confirmation first and then follows the same refresh-and-finish path.
 */
package com.valrivio.app.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ViewUtils;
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
import com.valrivio.app.utils.DialogUtil;
import com.valrivio.app.utils.Utils;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 描述:修改个人地址
 */
public class ModifyAddressActivity extends BaseActivity {
    @ViewInject(R.id.etName)
    private EditText etName;                        //姓名
    @ViewInject(R.id.etMobile)
    private EditText etMobile;                      //电话
    @ViewInject(R.id.sb_default)
    SwitchButton mSwitch;
    @ViewInject(R.id.etDetailsAddress)
    private EditText etDetailsAddress;              //详细地址
    /**
     * The address handed in by the caller, whose id is reused for both modify and delete.
     */
    RecipientVo modifyAddressVo;                         //获取的收货地址
    @ViewInject(R.id.tvLocal)
    TextView tvLocal;
    /**
     * Besides showing the picker, it stores the chosen province, city and district names that are
     * saved.
     */
    ChooseAddressDialog addressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    @Override
    protected void initViewsAndEvents() {
        // Only swaps the background drawable to match the checked state; the value itself is read
        // when saving.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    mSwitch.setBackDrawableRes(R.drawable.settings_switch_on_bg);
                } else {
                    mSwitch.setBackDrawableRes(R.drawable.settings_switch_off_bg);
                }
            }
        });

        addressDialog = new ChooseAddressDialog();
        // Province data is loaded here so it is ready before tvLocal opens the picker.
        addressDialog.initProvinceDatas(this);
        modifyAddressVo = (RecipientVo) getIntent().getSerializableExtra("RecipientVo");
        if (modifyAddressVo != null) {
            setModifyAddress(modifyAddressVo);
            // Seeding the dialog with the stored region means a save without reopening the picker
            // still sends the original province, city and district.
            addressDialog.mCurrentProvinceName = modifyAddressVo.getAddressProvince();
            addressDialog.mCurrentCityName = modifyAddressVo.getAddressCity();
            addressDialog.mCurrentDistrictName = modifyAddressVo.getAddressArea();
        }
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        String name = etName.getText().toString().trim();
        String phone = etMobile.getText().toString().trim();
        String local = tvLocal.getText().toString().trim();
        String detailAddress = etDetailsAddress.getText().toString().trim();

        if (StringUtils.isEmpty(name)) {
            Utils.showToast("请输入姓名");
            return;
        }
        // After trimming, the number must be exactly 11 characters; for example, a 10-character
        // entry is rejected. The characters themselves are not checked.
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            Utils.showToast("请输入正确的手机号");
            return;
        }
        // Only checks that the displayed region text is non-empty; the values actually sent come
        // from addressDialog.
        if (StringUtils.isEmpty(local)) {
            Utils.showToast("请输入省市区");
            return;
        }
        if (StringUtils.isEmpty(detailAddress)) {
            Utils.showToast("请输入详细地址");
            return;
        }
        RecipientVo recipientVo = new RecipientVo();
        recipientVo.setUserName(name);
        recipientVo.setMobile(phone);
        recipientVo.setIsDefault(Bool.valueOf(mSwitch.isChecked()));
        // Requires that the screen was opened with a RecipientVo extra, since its id selects the
        // record to modify.
        recipientVo.setId(modifyAddressVo.getId());
        recipientVo.setAddressProvince(addressDialog.mCurrentProvinceName);
        recipientVo.setAddressCity(addressDialog.mCurrentCityName);
        recipientVo.setAddressArea(addressDialog.mCurrentDistrictName);
        recipientVo.setAddressDetail(detailAddress);
        // The wait dialog is dismissed in both the success and the failure callback.
        showWaitDialog();
        ApiClient.getAddAddress(MessageType.ModifyAddress, recipientVo, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage message) {
                dismissWaitDialog();
                Utils.showToast("修改成功");
                // Both refresh flags are raised; MyAddressActivity checks the address flag in
                // onResume and reloads its list when it is set.
                TransferRefresh.getInstance().setManageAddressRefresh(true);
                TransferRefresh.getInstance().setAddressRefresh(true);
                ModifyAddressActivity.this.finish();
            }

            @Override
            public void onFailure(String message) {
                dismissWaitDialog();
                Utils.showToast(message);

            }
        });
    }

    /**
     * 设置修改地址
     */
    private void setModifyAddress(RecipientVo recipientVo) {
        etName.setText(StringUtils.noNull(recipientVo.getUserName()));
        ViewUtils.setEditTextToRight(etName);
        etMobile.setText(StringUtils.noNull(recipientVo.getMobile()));
        tvLocal.setText(StringUtils.noNull(recipientVo.getAddressProvince()) + StringUtils.noNull(recipientVo.getAddressCity()) + StringUtils.noNull(recipientVo.getAddressArea()));
        etDetailsAddress.setText(StringUtils.noNull(recipientVo.getAddressDetail()));
        // A null or non-TRUE isDefault shows as unchecked.
        mSwitch.setCheckedImmediately(Bool.TRUE.equals(recipientVo.getIsDefault()) ? true : false);
    }

    private void getDelAddress() {
        DialogUtil.showDialog(this, "是否删除本地址？", new OnDialogClickListener() {
            @Override
            public void onCancel(View view) {

            }

            @Override
            public void onConfirm(View view) {
                // Unlike saving, deletion shows no wait dialog while the request runs.
                ApiClient.getDelAddress(modifyAddressVo.getId(), new ResultCallback<ResponseMessage>() {
                    @Override
                    public void onSuccess(ResponseMessage message) {
                        Utils.showToast("删除成功");
                        TransferRefresh.getInstance().setManageAddressRefresh(true);
                        TransferRefresh.getInstance().setAddressRefresh(true);
                        ModifyAddressActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        Utils.showToast(message);
                    }
                });

            }
        });
    }

    @OnClick({R.id.tvLocal, R.id.btSave, R.id.btDelete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLocal:
                addressDialog.showDialog(ModifyAddressActivity.this, new OnDialogClickListener() {
                    @Override
                    public void onCancel(View v) {

                    }

                    @Override
                    public void onConfirm(View v) {
                        // Rebuilds the displayed region from the names the picker just stored,
                        // joined with no separator.
                        tvLocal.setText(addressDialog.mCurrentProvinceName + addressDialog.mCurrentCityName + addressDialog.mCurrentDistrictName);
                    }
                });
                break;
            case R.id.btSave:
                saveAddress();
                break;
            case R.id.btDelete:
                // Delete does nothing unless the screen was opened with an existing address.
                if (modifyAddressVo != null) {
                    getDelAddress();
                }
                break;
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "修改地址";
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
