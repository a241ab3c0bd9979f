/*
 * Registers a request for one product, which arrives as the "ProductVo" intent extra. The screen
 * shows a product summary, fills the recipient form from the first address returned by
 * ApiClient.getFindAddressList(Bool.TRUE, …), and lets the user pick a region with
 * ChooseAddressDialog or take an address from MyAddressActivity. On commit the fields are
 * validated and a SaveRecipeRqmRequest is sent. Province, city and district in that request come
 * from the dialog's mCurrent*Name fields, not from tvLocal's text. Without the product extra the
 * dialog is never created, nothing is loaded and commit does nothing.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.tasks.Tasks;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ViewUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.address.AddressListResponse;
import com.valrivio.app.entity.message.client.recipe.SaveRecipeRqmRequest;
import com.valrivio.app.entity.message.vo.AddressVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.RecipientVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.logic.address.ChooseAddressDialog;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.DialogUtil;
import com.valrivio.app.utils.Utils;

public class SaveRecipeRqmActivity extends BaseActivity {

    /**
     * Used as the request code when opening MyAddressActivity, but onActivityResult compares it
     * with the result code, so an address is applied only when that screen returns result code 1.
     */
    public static final int RESULT_ADDRESS = 1;

    @ViewInject(R.id.etName)
    private EditText etName;
    @ViewInject(R.id.etMobile)
    private EditText etMobile;
    @ViewInject(R.id.tvLocal)
    private TextView tvLocal;
    @ViewInject(R.id.etDetailsAddress)
    private EditText etDetailsAddress;
    @ViewInject(R.id.etRemark)
    private EditText etRemark;

    @ViewInject(R.id.tvMedicineName)
    private TextView tvMedicineName;
    @ViewInject(R.id.tvMedicinePrice)
    private TextView tvMedicinePrice;
    @ViewInject(R.id.tvMedicineCount)
    private TextView tvMedicineCount;
    @ViewInject(R.id.ivMedicine)
    private ImageView ivMedicine;

    /**
     * Product from the intent; every later step checks it, so a missing extra leaves the screen
     * empty.
     */
    private ProductVo mProductVo;
    /**
     * Address last applied to the form; its id is reused on commit only if the address the user
     * submits is unchanged.
     */
    private RecipientVo mRecipientVo;

    /**
     * Holds the selected province, city and district names that the request sends.
     */
    private ChooseAddressDialog addressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_recipe_rqm;
    }

    @Override
    protected void initViewsAndEvents() {
        mProductVo = (ProductVo) getIntent().getSerializableExtra("ProductVo");
        if (mProductVo != null) {
            // The dialog exists only when a product was passed; initProvinceDatas loads its region
            // data before any showDialog call.
            addressDialog = new ChooseAddressDialog();
            addressDialog.initProvinceDatas(this);
            setProductVo(mProductVo);
            getDefaultAddress();
        }
    }

    private void setProductVo(ProductVo productVo) {
        if (productVo != null) {
            tvMedicineName.setText(StringUtils.noNull(productVo.getProductName()));
            // Total is unit sales price times count, then converted by Utils.fenToYuan; a price of
            // 1250 and count 2 pass 2500 to it.
            tvMedicinePrice.setText("¥ " + Utils.fenToYuan(productVo.getProductSalesPrice() * productVo.getProductCount()));
            tvMedicineCount.setText("" + StringUtils.noNull(productVo.getProductCount()));
            ImageProxy.getInstance().loadListSmall(mContext, ivMedicine, productVo.getProductImgUrl(), R.drawable.home_list_product_default);
        }
    }

    // 获取默认地址
    private void getDefaultAddress() {
        // 网络获取
        showWaitDialog();
        // The first entry of the returned list is taken as the default address; the wait dialog is
        // dismissed in both callbacks.
        ApiClient.getFindAddressList(Bool.TRUE, new ResultCallback<AddressListResponse>() {
            @Override
            public void onSuccess(AddressListResponse addressListResponse) {
                dismissWaitDialog();
                // A null or empty address list leaves the form blank for manual entry.
                if (addressListResponse.getAddressList() != null && !addressListResponse.getAddressList().isEmpty()) {
                    mRecipientVo = addressListResponse.getAddressList().get(0);
                    if (mRecipientVo != null) {
                        setDefaultAddress(mRecipientVo);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissWaitDialog();
                Utils.showToast(errorMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_ADDRESS:
                // The chosen address replaces mRecipientVo, so its id becomes the one compared on
                // commit.
                mRecipientVo = (RecipientVo) data.getSerializableExtra("RecipientVo");
                setDefaultAddress(mRecipientVo);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 设置默认地址
    private void setDefaultAddress(final RecipientVo addressVo) {
        if (addressVo != null) {
            etName.setText(StringUtils.noNull(addressVo.getUserName()));
            ViewUtils.setEditTextToRight(etName);
            etMobile.setText(StringUtils.noNull(addressVo.getMobile()));
            // Region text is province, city and area joined with no separator, matching what the
            // dialog's confirm writes.
            tvLocal.setText(StringUtils.noNull(addressVo.getAddressProvince()) + StringUtils.noNull(addressVo.getAddressCity()) + StringUtils.noNull(addressVo.getAddressArea()));
            etDetailsAddress.setText(StringUtils.noNull(addressVo.getAddressDetail()));
            // The dialog's names are set one second later through Tasks.postDelayed; until that
            // runs, the dialog keeps its previous selection.
            Tasks.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addressDialog.mCurrentProvinceName = addressVo.getAddressProvince();
                    addressDialog.mCurrentCityName = addressVo.getAddressCity();
                    addressDialog.mCurrentDistrictName = addressVo.getAddressArea();
                }
            }, 1000);
        }
    }

    /**
     * 事件处理
     */
    @OnClick({R.id.btMobile, R.id.rlLocal, R.id.btCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btMobile:
                UIHelper.callPhone(mContext, "13000000000");
                break;
            case R.id.rlLocal:
                addressDialog.showDialog(mContext, new OnDialogClickListener() {
                    @Override
                    public void onCancel(View view) {
                    }

                    @Override
                    public void onConfirm(View view) {
                        // Shows the three names the dialog now holds, which are also what commit
                        // sends.
                        tvLocal.setText(addressDialog.mCurrentProvinceName + addressDialog.mCurrentCityName + addressDialog.mCurrentDistrictName);
                    }
                });
                break;
            case R.id.btCommit:
                saveRecipeRqm(mProductVo);
                break;
            default:
                break;
        }
    }

    // 保存信息
    private void saveRecipeRqm(ProductVo productVo) {
        if (productVo != null) {
            // All inputs are trimmed before checks, so whitespace-only entries count as empty.
            String name = etName.getText().toString().trim();
            String mobile = etMobile.getText().toString().trim();
            String local = tvLocal.getText().toString().trim();
            String detailsAddress = etDetailsAddress.getText().toString().trim();
            String remark = etRemark.getText().toString().trim();
            if (StringUtils.isEmpty(name)) {
                Utils.showToast("请输入姓名");
            } else if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
                Utils.showToast("请输入正确的手机号");
            } else if (StringUtils.isEmpty(local)) {
                Utils.showToast("请输入省市区");
            } else if (StringUtils.isEmpty(detailsAddress)) {
                Utils.showToast("请输入详细地址");
            } else {
                AddressVo address = new AddressVo();
                address.setAddressArea(addressDialog.mCurrentDistrictName);
                address.setAddressCity(addressDialog.mCurrentCityName);
                address.setAddressProvince(addressDialog.mCurrentProvinceName);
                address.setAddressDetail(detailsAddress);
                if (mRecipientVo != null) {
                    // The id is attached only when the two fullAddress() strings are equal; an
                    // edited address is sent without an id.
                    if (address.fullAddress().equals(mRecipientVo.fullAddress())) {
                        address.setAddressId(mRecipientVo.getId());
                    }
                }
                SaveRecipeRqmRequest request = new SaveRecipeRqmRequest();
                request.setUserName(name);
                request.setMobile(mobile);
                request.setAddress(address);
                // Count, code and store come from mProductVo, the same object passed in as
                // productVo.
                request.setProductCount(mProductVo.getProductCount());
                request.setProductCode(mProductVo.getProductCode());
                request.setStoreId(mProductVo.getStoreId());
                // trim() never returns null, so memo is always set, as an empty string when no
                // remark was typed.
                if (remark != null) {
                    request.setMemo(remark);
                }
                showWaitDialog();
                ApiClient.getSaveRecipeRqm(request, new ResultCallback<ResponseMessage>() {
                    @Override
                    public void onSuccess(ResponseMessage responseMessage) {
                        dismissWaitDialog();
                        // The activity closes only when the user confirms the success dialog.
                        DialogUtil.showDialog(SaveRecipeRqmActivity.this, "提交成功", "您的信息已提交，正常在10分钟内会有药师电话回拨为您服务，请您耐心等候！", "", "知道了", new OnDialogClickListener() {
                            @Override
                            public void onCancel(View view) {
                            }

                            @Override
                            public void onConfirm(View view) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // On failure the form stays filled so the user can submit again.
                        dismissWaitDialog();
                        Utils.showToast(errorMessage);
                    }
                });
            }
        }
    }

    /**
     * 是否可以返回
     */
    @Override
    protected boolean canBack() {
        return true;
    }

    /**
     * 标题
     */
    @Override
    protected String getTitleName() {
        return "登记需求";
    }

    @Override
    protected int getMenu() {
        return R.drawable.icon_address;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View view) {
                // Opens the address list for a result; see RESULT_ADDRESS for how the reply is
                // matched.
                Intent intent = new Intent(SaveRecipeRqmActivity.this, MyAddressActivity.class);
                startActivityForResult(intent, RESULT_ADDRESS);
            }
        };
    }
}
