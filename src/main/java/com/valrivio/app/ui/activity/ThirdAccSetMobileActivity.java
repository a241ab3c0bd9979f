/*
 * Lets the user enter a mobile number to link with the current third-party login, then routes by
 * server checks. An unregistered number opens ThirdAccSetMobileNoRegistActivity. A registered one
 * is first checked for an existing third-party binding and, if free, opens
 * ThirdAccSetMobileRegistActivity; both screens get the number as the "Mobile" extra. The two
 * queries run in sequence under one wait dialog, and the not-set link just closes the screen.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.valrivio.app.R;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.message.client.user.CommonResponse;
import com.valrivio.app.entity.message.client.user.MobileBoundStatusResponse;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.utils.Utils;

/**
 * 第三方账号绑定页面
 */
public class ThirdAccSetMobileActivity extends BaseActivity{

    @ViewInject(R.id.etMobile)
    private EditText etMobile;

    @ViewInject(R.id.btConfirm)
    private Button btConfirm;

    @ViewInject(R.id.tvNotSet)
    private TextView tvNotSet;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_acc_set_mobile;
    }

    @Override
    protected void initViewsAndEvents() {


        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = etMobile.getText().toString().trim();
                // Only the length is tested: a trimmed entry of exactly 11 characters goes to the
                // server check, while 10 or 12 characters only show a toast.
                if (mobile.length() != 11){
                    Utils.showToast("请输入正确的手机号");
                }else {
                    getQueryMobileBind(mobile);
                }
            }
        });

        tvNotSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 查询手机号状态
     */
    private void getQueryMobileBind(final String mobile){
        // When the number exists, this dialog is not dismissed here, because
        // getQueryMobileBoundStatus continues under it and dismisses it in its own callbacks.
        showWaitDialog();
        ApiClient.getQueryMobileBind(mobile, new ResultCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse data) {
                                if(data.isIfExist()){//已注册过
                                       getQueryMobileBoundStatus(mobile);
                                }else{//没注册过
                                       dismissWaitDialog();
                                      // This activity stays on the back stack after starting the
                                      // next screen, since finish() is not called.
                                      Intent it = new Intent(ThirdAccSetMobileActivity.this,ThirdAccSetMobileNoRegistActivity.class);
                                      it.putExtra("Mobile",mobile);
                                      startActivity(it);
                                }
            }

            @Override
            public void onFailure(String msg) {
                     dismissWaitDialog();
                     Utils.showToast(msg);
            }
        });
    }


    /**
     * 查询手机号状态
     * 手机号已注册后，判断手机号是否绑定过第三方账户
     */
    private void getQueryMobileBoundStatus(final String mobile){
        // Sends the current session's login type together with the number.
        ApiClient.getQueryMobileBoundStatus(mobile, UserInfo.getInstance().getLoginType(), new ResultCallback<MobileBoundStatusResponse>() {

            @Override
            public void onSuccess(MobileBoundStatusResponse data) {
                 dismissWaitDialog();
                 // An active binding blocks linking. When the server names a type, for example qq,
                 // its memo goes into the message; otherwise a generic message is shown.
                 if ( data.isHasBound() ){//已经绑定过且未解绑的其它第三方账户
                     LoginOrRegistType regType =  data.getLoginType();
                     if ( regType != null) {
                        Utils.showToast("此账号已绑定其它"+regType.getMemo() +"账户");
                     } else {
                        Utils.showToast("此账号已绑定其它第三方账户");
                     }
                 }else{//没绑定过或者已经绑定过但解绑了
                     // The flow moves on to the registered-number screen only when no active
                     // binding is reported.
                     Intent it = new Intent(ThirdAccSetMobileActivity.this,ThirdAccSetMobileRegistActivity.class);
                     it.putExtra("Mobile",mobile);
                     startActivity(it);
                 }
            }

            @Override
            public void onFailure(String msg) {
                     dismissWaitDialog();
                     Utils.showToast(msg);
            }
        });
    }




    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "关联手机";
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
