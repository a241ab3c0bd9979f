/*
 * Shows a store's introduction, with its address, company name and opening date, taken from the
 * StoreVo passed in the launching Intent, plus a share menu, a licence link and a call button. The
 * StoreVo is read once in initViewsAndEvents and kept for the title, the licence screen and the
 * call dialog.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.message.vo.StoreVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.utils.Utils;

/**
 * 功能描述：    店铺介绍
 **/
public class StoreDetailsActivity extends BaseActivity {

    private StoreVo storeVo;
    @ViewInject(R.id.tvPlace)
    private TextView tvPlace;
    @ViewInject(R.id.tvCompanyName)
    private TextView tvCompanyName;
    @ViewInject(R.id.tvOpenDate)
    private TextView tvOpenDate;

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return StringUtils.noNull(storeVo.getName());
    }

    @Override
    protected int getMenu() {
        return R.drawable.personal_store_nav_share_selector;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Shares through Utils.Share with a fixed caption instead of server-provided
                // content.
                Utils.Share(StoreDetailsActivity.this, "分享店铺");
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // When the StoreVo extra is missing, the three text views keep their layout defaults.
        storeVo = (StoreVo) getIntent().getSerializableExtra("StoreVo");
        if (storeVo != null) {
            tvPlace.setText(StringUtils.noNull(storeVo.fullAddress()));
            tvCompanyName.setText(StringUtils.noNull(storeVo.getEnterpriseName()));
            // The empty-string prefix turns the formatted creation time into display text.
            tvOpenDate.setText("" + Utils.dateToStr(storeVo.getCreateTime()));
        }
    }

    @OnClick({R.id.btOnlineService, R.id.btZhiZhao, R.id.tvPlace})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btZhiZhao:
                Intent intent = new Intent(this, StoreDetailsLicenceActivity.class);
                // Forwards the same StoreVo so the licence screen can show the company name and
                // licence image.
                intent.putExtra("StoreVo", storeVo);
                startActivity(intent);
                break;
            case R.id.btOnlineService:
                UIHelper.callPhoneDialog(this, "联系" + storeVo.getName(), storeVo.getMobile());
                break;
        }
    }
}
