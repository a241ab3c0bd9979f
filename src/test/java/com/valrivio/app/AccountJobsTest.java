/*
 * Drives the account screens end to end under Robolectric: each test opens activities, types into
 * their fields, clicks, and checks the toast, the next started screen or the stored UserInfo. The
 * static helpers chain screens the way a user would: a click starts an intent, and follow takes it
 * from the starting activity's shadow, checks its class and opens it with that same intent. Each
 * test begins logged out and registered on the default EventBus, and loginEvents counts
 * EventLoginTim posts. Tests that use a third-party login set the umeng.auth.account system
 * property before clicking, and it is cleared after each test.
 */
package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.eventbus.EventLoginTim;
import com.valrivio.app.net.NetConfig;
import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.activity.FeedbackActivity;
import com.valrivio.app.ui.activity.LoginActivity;
import com.valrivio.app.ui.activity.LoginPwdForgetActivity;
import com.valrivio.app.ui.activity.LoginPwdModifyActivity;
import com.valrivio.app.ui.activity.ManagePwdActivity;
import com.valrivio.app.ui.activity.PayPwdModifyActivity;
import com.valrivio.app.ui.activity.PayPwdSetActivity;
import com.valrivio.app.ui.activity.RegisterActivity;
import com.valrivio.app.ui.activity.SettingActivity;
import com.valrivio.app.ui.activity.ThirdAccSetActivity;
import com.valrivio.app.ui.activity.ThirdAccSetMobileActivity;
import com.valrivio.app.ui.activity.ThirdAccSetMobileNoRegistActivity;
import com.valrivio.app.ui.activity.ThirdAccSetMobileRegistActivity;
import com.valrivio.app.ui.activity.WebBrowerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Jobs 5, 7 and 8: logging in, the forgotten password, and linking a mobile after a third-party login. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends TestSupport {

    /**
     * Incremented by onEvent for every EventLoginTim; the tests expect one after a plain login and
     * two after a third-party login followed by binding a mobile.
     */
    private int loginEvents;

    @Subscribe
    public void onEvent(EventLoginTim event) {
        loginEvents++;
    }

    /**
     * UserInfo is a singleton that outlives each test, so it is cleared here; registering before
     * the test body runs means no login event goes uncounted.
     */
    @Before
    public void loggedOut() {
        UserInfo.getInstance().clearUserInfo();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering stops this instance from counting the next test's events, and clearing the
     * property keeps one test's third-party account out of the next.
     */
    @After
    public void signInOff() {
        EventBus.getDefault().unregister(this);
        System.clearProperty("umeng.auth.account");
    }

    /**
     * A null intent becomes a plain explicit intent for type; setup() takes the activity through
     * create, start and resume before it is returned.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Clicks and waits for the toast the click ends with. */
    static String toastAfter(Activity screen, int id) throws Exception {
        ShadowToast.reset();
        click(screen, id);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Follows the screen a click starts: asserts its class and opens it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // peek leaves the intent queued while waiting, then getNextStartedActivity removes it, so
        // the next follow on the same screen sees the next intent.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Opening with the started intent itself passes along whatever extras the screen was
        // given.
        return open(type, next);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Expects the latest dialog to be an AlertDialog and presses its positive button.
     */
    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void logInWithMobileAndPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.etMobile, "1380000000");
        type(login, R.id.etPassword, PASSWORD);
        // "1380000000" has ten digits, so it fails the mobile check even with the right password.
        assertEquals("请输入正确的手机号", toastAfter(login, R.id.btLogin));
        type(login, R.id.etMobile, MOBILE);
        type(login, R.id.etPassword, "");
        assertEquals("请输入正确的密码", toastAfter(login, R.id.btLogin));
        type(login, R.id.etPassword, "654321");
        assertEquals("密码错误", toastAfter(login, R.id.btLogin));
        // A rejected password leaves the login screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.etPassword, PASSWORD);
        click(login, R.id.btLogin);
        waitUntil(login::isFinishing);
        assertTrue(UserInfo.getInstance().isLogin());
        assertEquals(1001L, (long) UserInfo.getInstance().getUserId());
        assertEquals(1, loginEvents);

        final LoginActivity again = open(LoginActivity.class, null);
        // A fresh login screen fills etMobile with the mobile of the last login.
        waitUntil(() -> MOBILE.equals(((EditText) again.findViewById(R.id.etMobile)).getText().toString()));
    }

    @Test
    public void thirdPartyLoginLinksANewMobile() throws Exception {
        // Set before the click so the third-party login uses account wb-42.
        System.setProperty("umeng.auth.account", "wb-42");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.ivWeibo);
        // The third-party login finishes the login screen, records the login type as sina and
        // starts the screen for linking a mobile.
        waitUntil(login::isFinishing);
        assertEquals(LoginOrRegistType.sina, UserInfo.getInstance().getLoginType());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ThirdAccSetMobileActivity.class.getName(), next.getComponent().getClassName());

        ThirdAccSetMobileActivity link = open(ThirdAccSetMobileActivity.class, next);
        // Seven digits fail the mobile check; the eleven-digit number that follows is not
        // registered yet, so the no-registration screen opens.
        type(link, R.id.etMobile, "1390000");
        assertEquals("请输入正确的手机号", toastAfter(link, R.id.btConfirm));
        type(link, R.id.etMobile, "13900000009");
        click(link, R.id.btConfirm);
        waitUntil(() -> shadowOf(link).peekNextStartedActivity() != null);
        next = shadowOf(link).getNextStartedActivity();
        assertEquals(ThirdAccSetMobileNoRegistActivity.class.getName(), next.getComponent().getClassName());

        ThirdAccSetMobileNoRegistActivity complete = open(ThirdAccSetMobileNoRegistActivity.class, next);
        assertEquals("发送成功", toastAfter(complete, R.id.btGetCode));
        type(complete, R.id.etLoginPwd, "abc123");
        // A password alone is refused until the SMS code is filled in; the code is read from the
        // backend for that number.
        assertEquals("请输入验证码", toastAfter(complete, R.id.btConfirm));
        type(complete, R.id.etCode, backend.lastSmsCode("13900000009"));
        assertEquals("绑定成功", toastAfter(complete, R.id.btConfirm));
        // Binding finishes both the completion screen and the linking screen behind it.
        assertTrue(complete.isFinishing());
        assertTrue(link.isFinishing());
        assertEquals(LoginOrRegistType.mobile, UserInfo.getInstance().getLoginType());
        assertEquals("13900000009", UserInfo.getInstance().getMobile());
        // Two events: one from the third-party login and one from binding the mobile.
        assertEquals(2, loginEvents);
    }

    @Test
    public void thirdPartyLoginLinksARegisteredMobileOnce() throws Exception {
        System.setProperty("umeng.auth.account", "wb-7");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.ivWeibo);
        ThirdAccSetMobileActivity link = follow(login, ThirdAccSetMobileActivity.class);
        // Before a mobile is linked, the password screen hides the login-password entry and the
        // pay-password entry leads to setting a pay password, not changing one.
        ManagePwdActivity manage = open(ManagePwdActivity.class, null);
        assertEquals(View.GONE, manage.findViewById(R.id.btLoginPwd).getVisibility());
        click(manage, R.id.btPayPwd);
        follow(manage, PayPwdSetActivity.class);
        type(link, R.id.etMobile, MOBILE);
        click(link, R.id.btConfirm);
        // MOBILE is already registered, so this time the registered-mobile screen opens and shows
        // the number masked.
        ThirdAccSetMobileRegistActivity complete = follow(link, ThirdAccSetMobileRegistActivity.class);
        assertEquals("138****0001手机号已经注册示例商城账号", text(complete, R.id.tvMobileUse));
        type(complete, R.id.etLoginPwd, "654321");
        assertEquals("密码错误", toastAfter(complete, R.id.btConfirm));
        type(complete, R.id.etLoginPwd, PASSWORD);
        assertEquals("绑定成功", toastAfter(complete, R.id.btConfirm));
        assertTrue(link.isFinishing());
        // The third-party account is now tied to the existing user of MOBILE, so the user id is
        // that user's.
        assertEquals(1001L, (long) UserInfo.getInstance().getUserId());

        // A second third-party account tries the same mobile: the link is refused with a toast and
        // no further screen starts.
        System.setProperty("umeng.auth.account", "wb-8");
        login = open(LoginActivity.class, null);
        click(login, R.id.ivWeibo);
        link = follow(login, ThirdAccSetMobileActivity.class);
        type(link, R.id.etMobile, MOBILE);
        assertEquals("此账号已绑定其它新浪微博账户", toastAfter(link, R.id.btConfirm));
        assertNull(shadowOf(link).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tvForgetPwd);
        LoginPwdForgetActivity forget = follow(login, LoginPwdForgetActivity.class);
        // "138" fails the mobile check before any code is sent.
        type(forget, R.id.etMobile, "138");
        assertEquals("请输入正确的手机号", toastAfter(forget, R.id.btGetCode));
        type(forget, R.id.etMobile, MOBILE);
        assertEquals("发送成功", toastAfter(forget, R.id.btGetCode));
        // The get-code button is disabled right after a successful send.
        assertFalse(forget.findViewById(R.id.btGetCode).isEnabled());
        assertEquals("请输入验证码", toastAfter(forget, R.id.btForgetPwd));
        String code = backend.lastSmsCode(MOBILE);
        // A wrong code (the real one plus a digit) with a five-character password shows the
        // password rule, so the format check comes before the code is checked.
        type(forget, R.id.etCode, code + "9");
        type(forget, R.id.etNewPwd, "abc12");
        assertEquals("请输入6-20位字母、数字或符号组合", toastAfter(forget, R.id.btForgetPwd));
        type(forget, R.id.etNewPwd, "abc123");
        // With a six-character password the format passes and the wrong code is reported.
        assertEquals("验证码错误", toastAfter(forget, R.id.btForgetPwd));
        type(forget, R.id.etCode, code);
        assertEquals("密码重设成功", toastAfter(forget, R.id.btForgetPwd));
        assertTrue(forget.isFinishing());
        // Resetting from the login screen does not log the user in.
        assertFalse(UserInfo.getInstance().isLogin());

        type(login, R.id.etMobile, MOBILE);
        type(login, R.id.etPassword, PASSWORD);
        // The old password no longer works; the new one does.
        assertEquals("密码错误", toastAfter(login, R.id.btLogin));
        type(login, R.id.etPassword, "abc123");
        click(login, R.id.btLogin);
        waitUntil(login::isFinishing);
    }

    @Test
    public void aCodeRequestThatFailsAfterItsScreenIsClosedIsDropped() throws Exception {
        // REMOTE_URL is a static field shared by all tests, so its old value is kept to be put
        // back at the end.
        String url = NetConfig.REMOTE_URL;
        // the upload address answers any other request with a failure code
        NetConfig.REMOTE_URL = NetConfig.UPLOAD_IMAGE_URL;
        ShadowToast.reset();
        for (Class<? extends Activity> type : Arrays.asList(LoginPwdForgetActivity.class, RegisterActivity.class,
                ThirdAccSetMobileNoRegistActivity.class)) {
            // Every screen gets the number as the "Mobile" extra; only those with an etMobile
            // field also get it typed.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type,
                    new Intent(RuntimeEnvironment.getApplication(), type).putExtra("Mobile", MOBILE)).setup();
            if (screen.get().findViewById(R.id.etMobile) != null) {
                type(screen.get(), R.id.etMobile, MOBILE);
            }
            click(screen.get(), R.id.btGetCode);
            // Each screen is paused, stopped and destroyed right after the click, so the request's
            // failure is handled after its screen is gone, the case the test name describes.
            screen.pause().stop().destroy();
        }
        // The wait ends when exactly three toasts in total have been shown across the three
        // screens.
        waitUntil(() -> ShadowToast.shownToastCount() == 3);
        NetConfig.REMOTE_URL = url;
    }

    /**
     * Reached through settings, password management and the change screen; after the reset all
     * four screens close and the user stays logged in with the new password, posting one login
     * event.
     */
    @Test
    public void forgottenPasswordFromTheChangeScreenLogsInAgain() throws Exception {
        login();
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.btPwdModify);
        ManagePwdActivity manage = follow(settings, ManagePwdActivity.class);
        click(manage, R.id.btLoginPwd);
        LoginPwdModifyActivity modify = follow(manage, LoginPwdModifyActivity.class);
        click(modify, R.id.tvForgetPwd);
        LoginPwdForgetActivity forget = follow(modify, LoginPwdForgetActivity.class);
        type(forget, R.id.etMobile, MOBILE);
        assertEquals("发送成功", toastAfter(forget, R.id.btGetCode));
        type(forget, R.id.etCode, backend.lastSmsCode(MOBILE));
        type(forget, R.id.etNewPwd, "abc123");
        click(forget, R.id.btForgetPwd);
        waitUntil(forget::isFinishing);
        assertTrue(modify.isFinishing() && manage.isFinishing() && settings.isFinishing());
        assertTrue(UserInfo.getInstance().isLogin());
        assertEquals("abc123", UserInfo.getInstance().getPassword());
        assertEquals(1, loginEvents);
    }

    @Test
    public void changeLoginPasswordThenLogInAgain() throws Exception {
        login();
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.btPwdModify);
        ManagePwdActivity manage = follow(settings, ManagePwdActivity.class);
        // Once the account is known to have a withdrawal password, the pay-password entry leads to
        // changing it instead of setting it.
        waitUntil(() -> UserInfo.getInstance().getHasWithdrawPwd() == Bool.TRUE);
        click(manage, R.id.btPayPwd);
        follow(manage, PayPwdModifyActivity.class);
        click(manage, R.id.btLoginPwd);
        LoginPwdModifyActivity modify = follow(manage, LoginPwdModifyActivity.class);
        // "12345" is shorter than the six characters a password needs, and the toast asks for the
        // old password.
        type(modify, R.id.etOldPwd, "12345");
        assertEquals("请输入原密码", toastAfter(modify, R.id.btSave));
        type(modify, R.id.etOldPwd, PASSWORD);
        type(modify, R.id.etNewPwd, PASSWORD);
        // The new password may not equal the old one.
        assertEquals("新密码不能和旧密码一致", toastAfter(modify, R.id.btSave));
        type(modify, R.id.etOldPwd, "654321");
        type(modify, R.id.etNewPwd, "abc123");
        // With a wrong old password and a valid new one, the refusal is a wrong-password toast.
        assertEquals("密码错误", toastAfter(modify, R.id.btSave));
        type(modify, R.id.etOldPwd, PASSWORD);
        assertEquals("密码修改成功，请重新登录", toastAfter(modify, R.id.btSave));
        // A successful change logs the user out, closes settings and the change screen, and starts
        // the login screen.
        assertFalse(UserInfo.getInstance().isLogin());
        assertTrue(settings.isFinishing() && modify.isFinishing());
        LoginActivity login = follow(modify, LoginActivity.class);
        type(login, R.id.etMobile, MOBILE);
        type(login, R.id.etPassword, "abc123");
        click(login, R.id.btLogin);
        waitUntil(login::isFinishing);
    }

    @Test
    public void bindAndUnbindThirdPartyAccounts() throws Exception {
        login();
        System.setProperty("umeng.auth.account", "wb-9");
        ThirdAccSetActivity accounts = open(ThirdAccSetActivity.class, null);
        // wb-9 starts out not bound to the logged-in user.
        waitUntil(() -> "未绑定".equals(text(accounts, R.id.tvWeibo)));
        click(accounts, R.id.btWeibo);
        waitUntil(() -> "绑定微博成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已绑定", text(accounts, R.id.tvWeibo));
        // A fresh screen shows the bound state it loads, while QQ stays unbound.
        final ThirdAccSetActivity again = open(ThirdAccSetActivity.class, null);
        waitUntil(() -> "已绑定".equals(text(again, R.id.tvWeibo)));
        assertEquals("未绑定", text(again, R.id.tvQQ));

        click(again, R.id.btWeibo);
        // Unbinding asks for confirmation in an AlertDialog.
        confirmDialog();
        waitUntil(() -> "未绑定".equals(text(again, R.id.tvWeibo)));
        final ThirdAccSetActivity third = open(ThirdAccSetActivity.class, null);
        settle(500);
        assertEquals("未绑定", text(third, R.id.tvWeibo));
    }

    @Test
    public void settingsCacheHelpAboutFeedbackAndLogOut() throws Exception {
        SettingActivity settings = open(SettingActivity.class, null);
        // Logged out, the exit button is hidden and the password entry leads to the login screen
        // instead.
        assertEquals(View.GONE, settings.findViewById(R.id.btExitLogin).getVisibility());
        click(settings, R.id.btPwdModify);
        follow(settings, LoginActivity.class);

        // 2048 bytes in the cache dir show as 2.00KB, that is 2048 / 1024 with two decimals; after
        // clearing, the size reads 0.00B.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "page.bin"))) {
            out.write(new byte[2048]);
        }
        settings = open(SettingActivity.class, null);
        final SettingActivity shown = settings;
        waitUntil(() -> text(shown, R.id.tvCacheSize).equals("2.00KB"));
        click(settings, R.id.btCache);
        // The cache button opens a dialog whose "清除缓存" item is found by its text.
        settle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "清除缓存");
        waitUntil(() -> text(shown, R.id.tvCacheSize).equals("0.00B"));

        click(settings, R.id.btHelpCenter);
        WebBrowerActivity help = follow(settings, WebBrowerActivity.class);
        assertTrue(shows(help.getWindow().getDecorView(), "帮助中心"));
        // The help page loads NetConfig.HELP_CENTER_URL into the screen's WebView.
        assertEquals(NetConfig.HELP_CENTER_URL, shadowOf(help.mBrowserLayout.getWebView()).getLastLoadedUrl());
        // settings is still a live activity under Robolectric, so its buttons can be clicked after
        // another screen was opened from it.
        click(settings, R.id.btAboutUs);
        WebBrowerActivity about = follow(settings, WebBrowerActivity.class);
        assertTrue(shows(about.getWindow().getDecorView(), "关于我们"));

        // Logged in from here on, so the settings screen opened afterwards shows the exit button.
        login();
        click(settings, R.id.btFeedback);
        FeedbackActivity feedback = follow(settings, FeedbackActivity.class);
        assertEquals("请输入反馈内容", toastAfter(feedback, R.id.btFeedback));
        type(feedback, R.id.etFeedback, "希望多些儿童药");
        type(feedback, R.id.etMobile, "1380000");
        // Feedback text alone passes; a seven-digit contact number is refused.
        assertEquals("请输入正确的手机号码", toastAfter(feedback, R.id.btFeedback));
        type(feedback, R.id.etMobile, MOBILE);
        assertEquals("您的反馈我们已经收到，谢谢！", toastAfter(feedback, R.id.btFeedback));
        assertTrue(feedback.isFinishing());

        settings = open(SettingActivity.class, null);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btExitLogin).getVisibility());
        click(settings, R.id.btExitLogin);
        // Reset between the click and the confirm, so the asserted toast comes from confirming the
        // log-out.
        ShadowToast.reset();
        confirmDialog();
        waitUntil(settings::isFinishing);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfo.getInstance().isLogin());
        assertNull(UserInfo.getInstance().getToken());
        // MainActivity's tab indicator and instance are static, so the personal tab is reached
        // through them after building the activity.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.mTabsIndicator.getChildAt(MainActivity.MAIN_PERSONAL).performClick();
        settle(200);
        // After log-out the personal tab shows its not-logged-in panel.
        assertTrue(MainActivity.getInstance().findViewById(R.id.llNoLogin).isShown());
    }

    /**
     * findText comes from the base class; the view it returns for the text is clicked.
     */
    static void clickText(View view, String text) {
        findText(view, text).performClick();
    }
}
