/*
 * Fetches the qualification record of the seller whose number is in the intent and shows it as
 * "label：value" text rows plus two certificate photos. One request runs under a wait dialog. On
 * success setSellerAuth fills the rows in a fixed order, and on failure the message is toasted and
 * the screen stays empty.
 */
package com.valrivio.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.message.client.store.GetSellerQualificationResponse;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.Utils;

/**
 * 资质: the credentials of the seller whose number FranchiserActivity passes as "SellerNo".
 */
public class FranchiserInfoActivity extends BaseActivity {
    @ViewInject(R.id.llInfo)
    private LinearLayout llInfo;
    @ViewInject(R.id.ivPractingCert)
    private ImageView ivPractingCert;
    @ViewInject(R.id.ivWorkCard)
    private ImageView ivWorkCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_franchiser_info;
    }

    @Override
    protected void initViewsAndEvents() {
        // Read as a Long, which may be null if the extra is absent, and passed on to the request
        // unchanged.
        Long sellerNo = (Long) getIntent().getSerializableExtra("SellerNo");
        showWaitDialog();
        ApiClient.getGetSellerAuth(sellerNo, new ResultCallback<GetSellerQualificationResponse>() {
            @Override
            public void onSuccess(GetSellerQualificationResponse response) {
                dismissWaitDialog();
                setSellerAuth(response);
            }

            @Override
            public void onFailure(String message) {
                dismissWaitDialog();
                Utils.showToast(message);
            }
        });
    }

    private void setSellerAuth(GetSellerQualificationResponse auth) {
        // Rows appear in the order of these calls. A field left empty adds no row, so the rows
        // below it move up.
        addRow("真实姓名", auth.getRealName());
        addRow("所在医院", auth.getHospitalName());
        addRow("所在科室", auth.getDeptName());
        addRow("职称", auth.getJobTitle());
        addRow("科室电话", auth.getDeptTelNo());
        addRow("执业证号", auth.getPractingCertNo());
        addRow("资格证号", auth.getQualCertNo());
        addRow("身份证号", auth.getIdCardNo());
        addRow("工作单位", auth.getWorkCompany());
        addRow("职务", auth.getPosition());
        addRow("单位电话", auth.getCompanyTelNo());
        setPhoto(ivPractingCert, auth.getPractingCertPhoto());
        setPhoto(ivWorkCard, auth.getWorkCardPhoto());
    }

    /** A row only for a field the seller filled in. */
    private void addRow(String label, String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        // Inflating against llInfo without attaching gives the row its layout params; the item
        // layout's root must be a TextView for the cast.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.activity_franchiser_info_item, llInfo, false);
        // Label and value are joined by a full-width colon.
        row.setText(label + "：" + value);
        llInfo.addView(row);
    }

    private void setPhoto(ImageView view, String url) {
        // Without a URL the image view keeps the visibility the layout gives it.
        if (!StringUtils.isEmpty(url)) {
            view.setVisibility(View.VISIBLE);
            ImageProxy.getInstance().loadListOriginal(this, view, url, R.drawable.store_list_product_default);
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "资质";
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
