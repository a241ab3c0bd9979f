/*
 * Password management screen. The pay password row opens the modify screen when a withdraw
 * password is set, and the set screen otherwise. The login password row opens the login password
 * change screen.
 */
package com.valrivio.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.valrivio.app.R;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.base.BaseActivity;

/**
 * 密码管理界面
 */

public class ManagePwdActivity extends BaseActivity {

    @ViewInject(R.id.btLoginPwd)
    private RelativeLayout btLoginPwd;
    @ViewInject(R.id.ivLoginPwd)
    private View ivLoginPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_pwd;
    }


    @Override
    protected void initViewsAndEvents() {
        // When nobody is logged in both rows stay visible; when logged in by any type other than
        // mobile, the login password row and ivLoginPwd are hidden.
        if (UserInfo.getInstance().isLogin()){
            //非手机号登录时隐藏登录密码
            if (UserInfo.getInstance().getLoginType() != LoginOrRegistType.mobile){
                btLoginPwd.setVisibility(View.GONE);
                ivLoginPwd.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "密码管理";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }

    @OnClick({R.id.btPayPwd, R.id.btLoginPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only Bool.TRUE counts as set; any other value, null included, opens
            // PayPwdSetActivity.
            case R.id.btPayPwd:
                //是否设置密码
                if (UserInfo.getInstance().getHasWithdrawPwd() == Bool.TRUE) {
                    //修改密码
                    startActivity(PayPwdModifyActivity.class);
                } else {
                    //设置密码
                    startActivity(PayPwdSetActivity.class);
                }


                break;
            case R.id.btLoginPwd:
                //修改密码
                startActivity(LoginPwdModifyActivity.class);
                break;
            default:
                break;
        }
    }
}
