/*
 * Shows a store's business licence, the enterprise name and a zoomable PhotoView image, both taken
 * from the StoreVo passed in the launching Intent.
 */
package com.valrivio.app.ui.activity;

import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.photoview.PhotoView;
import com.valrivio.app.R;
import com.valrivio.app.entity.message.vo.StoreVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.image.ImageProxy;

/**
 * 功能描述：    商家营业执照
 **/
public class StoreDetailsLicenceActivity extends BaseActivity {

    @ViewInject(R.id.tvBusinessName)
    private TextView tvBusinessName; //营业执照名称
    @ViewInject(R.id.photoView)
    private PhotoView photoView;     //营业执照图片

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "公司资料";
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
    protected int getLayoutId() {
        return R.layout.activity_store_details_licence;
    }

    @Override
    protected void initViewsAndEvents() {
        // Without the StoreVo extra both views keep their layout defaults; when present, the
        // licence image is loaded with a banner drawable as its fallback.
        StoreVo storeVo = (StoreVo) getIntent().getSerializableExtra("StoreVo");
        if (storeVo != null) {
            tvBusinessName.setText(StringUtils.noNull(storeVo.getEnterpriseName()));
            ImageProxy.getInstance().loadOnceOriginal(this, photoView, storeVo.getBussinessImg(), R.drawable.store_detail_headerbanner);
        }
    }
}
