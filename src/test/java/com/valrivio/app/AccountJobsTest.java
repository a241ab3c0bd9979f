package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.eventbus.EventLoginTim;
import com.valrivio.app.ui.activity.LoginActivity;
import com.valrivio.app.ui.activity.LoginPwdForgetActivity;
import com.valrivio.app.ui.activity.ThirdAccSetMobileActivity;
import com.valrivio.app.ui.activity.ThirdAccSetMobileNoRegistActivity;
import com.valrivio.app.ui.activity.ThirdAccSetMobileRegistActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 7 and 8: logging in, the forgotten password, and linking a mobile after a third-party login. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends TestSupport {

    private int loginEvents;

    @Subscribe
    public void onEvent(EventLoginTim event) {
        loginEvents++;
    }

    @Before
    public void loggedOut() {
        UserInfo.getInstance().clearUserInfo();
        EventBus.getDefault().register(this);
    }

    @After
    public void signInOff() {
        EventBus.getDefault().unregister(this);
        System.clearProperty("umeng.auth.account");
    }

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

    @Test
    public void logInWithMobileAndPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.etMobile, "1380000000");
        type(login, R.id.etPassword, PASSWORD);
        assertEquals("请输入正确的手机号", toastAfter(login, R.id.btLogin));
        type(login, R.id.etMobile, MOBILE);
        type(login, R.id.etPassword, "");
        assertEquals("请输入正确的密码", toastAfter(login, R.id.btLogin));
        type(login, R.id.etPassword, "654321");
        assertEquals("密码错误", toastAfter(login, R.id.btLogin));
        assertFalse(login.isFinishing());

        type(login, R.id.etPassword, PASSWORD);
        click(login, R.id.btLogin);
        waitUntil(login::isFinishing);
        assertTrue(UserInfo.getInstance().isLogin());
        assertEquals(1001L, (long) UserInfo.getInstance().getUserId());
        assertEquals(1, loginEvents);

        final LoginActivity again = open(LoginActivity.class, null);
        waitUntil(() -> MOBILE.equals(((EditText) again.findViewById(R.id.etMobile)).getText().toString()));
    }

    @Test
    public void thirdPartyLoginLinksANewMobile() throws Exception {
        System.setProperty("umeng.auth.account", "wb-42");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.ivWeibo);
        waitUntil(login::isFinishing);
        assertEquals(LoginOrRegistType.sina, UserInfo.getInstance().getLoginType());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ThirdAccSetMobileActivity.class.getName(), next.getComponent().getClassName());

        ThirdAccSetMobileActivity link = open(ThirdAccSetMobileActivity.class, next);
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
        assertEquals("请输入验证码", toastAfter(complete, R.id.btConfirm));
        type(complete, R.id.etCode, backend.lastSmsCode("13900000009"));
        assertEquals("绑定成功", toastAfter(complete, R.id.btConfirm));
        assertTrue(complete.isFinishing());
        assertTrue(link.isFinishing());
        assertEquals(LoginOrRegistType.mobile, UserInfo.getInstance().getLoginType());
        assertEquals("13900000009", UserInfo.getInstance().getMobile());
        assertEquals(2, loginEvents);
    }
}
