/*
 * Settings screen that shows the cache size and app version, opens the account, feedback, help and
 * about screens, clears the cache and logs out. The password and personal-info buttons send a
 * logged-out user to LoginActivity instead, and onResume hides the logout button unless a user is
 * logged in. setCacheSize measures the cache on a background task, optionally clearing it first,
 * and writes the size to the screen. Logout removes the saved password or token, clears push, chat
 * and user state, and sets the cart and scan refresh flags before closing.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.benz.common.cache.CacheUtils;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.tasks.BackgroundWork;
import com.benz.common.tasks.Completion;
import com.benz.common.tasks.Tasks;
import com.benz.common.utils.SystemUtils;
import com.benz.common.views.ActionSheet;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.message.client.user.LoginRequest;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.timchat.DoctorHelper;
import com.valrivio.app.net.NetConfig;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.utils.DialogUtil;
import com.valrivio.app.utils.TasksUtils;
import com.valrivio.app.utils.Utils;
import com.tencent.TIMManager;

public class SettingActivity extends BaseActivity {
    private static final String ENABLE_PUSH_KEY = "EnablePush";
    @ViewInject(R.id.tvCacheSize)
    private TextView tvCacheSize;
    @ViewInject(R.id.tvVerName)
    private TextView tvVerName;
    @ViewInject(R.id.btExitLogin)
    private Button btExitLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        // The cache size and version label are filled in inside this callback, so they appear only
        // after the asynchronous preference read completes.
        TasksUtils.getDataFromSpAsyn(ENABLE_PUSH_KEY, new Callback<String>() {

            @Override
            public void onCallback(String enablePush) {
                setCacheSize(false);
                tvVerName.setText("版本 v" + SystemUtils.getVerName(SettingActivity.this));
            }
        });
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so returning here after signing in through LoginActivity
        // shows the logout button.
        btExitLogin.setVisibility(UserInfo.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        super.onResume();
    }

    @OnClick(value = { R.id.btPwdModify, R.id.btPersonalInfo, R.id.btFeedback, R.id.btHelpCenter, R.id.btCache,
            R.id.btAboutUs, R.id.btExitLogin })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btPwdModify:
            // Both account buttons use the same check: without a login they open LoginActivity
            // instead of the requested screen.
            if (!UserInfo.getInstance().isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(ManagePwdActivity.class);
            }
            break;
        case R.id.btPersonalInfo:
            if (!UserInfo.getInstance().isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(PersonalInfoActivity.class);
            }
            break;
        case R.id.btFeedback:
            startActivity(FeedbackActivity.class);
            break;
        case R.id.btHelpCenter:
            Intent helpIntent = new Intent(this, WebBrowerActivity.class);
            // The help page is opened by URL from NetConfig, while the about page below is a
            // bundled asset file.
            helpIntent.putExtra("WebUrl", NetConfig.HELP_CENTER_URL);
            helpIntent.putExtra("WebTitle", "帮助中心");
            startActivity(helpIntent);
            break;
        case R.id.btCache:
            ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消")
                    .setOtherButtonTitles("清除缓存").setCancelableOnTouchOutside(true)
                    .setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            // The sheet has a single extra button, so a click on it at any index
                            // means clear. setCacheSize(true) clears first and then shows the new
                            // size.
                            setCacheSize(true);
                        }

                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }
                    }).show();
            break;
        case R.id.btAboutUs:
            Intent aboutIntent = new Intent(this, WebBrowerActivity.class);
            aboutIntent.putExtra("WebUrl", "file:///android_asset/about.html");
            aboutIntent.putExtra("WebTitle", "关于我们");
            startActivity(aboutIntent);
            break;
        case R.id.btExitLogin:
            DialogUtil.showDialog(SettingActivity.this, "是否退出当前账户", new OnDialogClickListener() {

                @Override
                public void onConfirm(View rootView) {
                    // The saved LoginRequest is kept, but its password or token is set to null.
                    // SplashActivity's auto login needs both a login name and a token, so it is
                    // skipped on the next launch while the name stays saved.
                    TasksUtils.getDataFromSpAsyn("SharedKeyLoginRequest", new Callback<LoginRequest>() {

                        @Override
                        public void onCallback(LoginRequest loginReq) {
                            if (loginReq != null) {
                                loginReq.setPasswordOrToken(null);
                                TasksUtils.saveDataToSpAsyn("SharedKeyLoginRequest", loginReq);
                            }
                        }
                    });
                    // The user id is read here, before clearUserInfo is called below, to remove
                    // the push alias built from it.
                    if (UserInfo.getInstance().getUserId() != null) {
                        TasksUtils.pushAgentRemoveAliasTasks(UserInfo.getInstance().getUserId().toString());
                    }
                    // Chat logout and the stored doctor list are cleared before the user info,
                    // then the activity closes.
                    TIMManager.getInstance().logout();
                    DoctorHelper.getInstance().deleteAllDoctor();
                    UserInfo.getInstance().clearUserInfo();
                    // Sets the cart and scan refresh flags so those screens can reload after the
                    // account change.
                    TransferRefresh.getInstance().setCartRefresh(true);
                    TransferRefresh.getInstance().setScanRefresh(true);
                    Utils.showToast("已退出登录");
                    finish();
                }

                @Override
                public void onCancel(View rootView) {

                }
            });
            break;
        }
    }

    private void setCacheSize(final boolean clear) {
        Tasks.executeInBackground(SettingActivity.this, new BackgroundWork<String>() {

            @Override
            public String doInBackground() throws Exception {
                // Clearing happens inside the same background job, before the size is measured, so
                // the label shows the size after clearing.
                if (clear) {
                    CacheUtils.clearCache(SettingActivity.this);
                }
                return CacheUtils.getCacheSize(SettingActivity.this);
            }
        }, new Completion<String>() {

            @Override
            public void onSuccess(Context context, String result) {
                tvCacheSize.setText(result);
            }

            @Override
            public void onError(Context context, Exception e) {
                // A failed plain size read stays silent; only a failed clear shows a toast.
                if (clear) {
                    Utils.showToast("清空失败");
                }
            }
        });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "设置";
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
