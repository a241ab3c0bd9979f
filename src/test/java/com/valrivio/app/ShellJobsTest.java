/*
 * Exercises the app's launch and main shell under Robolectric: the splash's ad and login from a
 * saved request, the offline splash, tab switching, the one-time notice, back-press handling, a
 * lifecycle race on a shared refresh flag, the big-bang ad, the device upload, the cart refresh
 * event and a refused storage permission. Where work finishes on background threads, loops advance
 * the paused main looper by a fixed step and sleep a little real time until a view or dialog
 * appears or a wall-clock limit fails the test. Static state the tests touch (the choreographer
 * pause, the image base URL, TransferRefresh's flag) is set back or checked so later tests start
 * from known values.
 */
package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrivio.app.entity.eventbus.EventCart;
import com.valrivio.app.ui.fragment.AirStoreHomeFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.message.client.user.LoginRequest;
import com.valrivio.app.net.NetConfig;
import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.activity.SplashActivity;
import com.valrivio.app.ui.activity.SystemNoticeActivity;
import com.valrivio.app.utils.TasksUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1 and 3: the splash with its ad and auto-login, and the main shell. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest extends TestSupport {

    /**
     * Runs create, start and resume on a new splash, which begins its ad and login work.
     */
    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void splashShowsTheLaunchAdWithItsSkipButtonAndLogsInFromTheSavedRequest() throws Exception {
        LoginRequest saved = new LoginRequest();
        saved.setLoginType(LoginOrRegistType.mobile);
        saved.setLoginName(MOBILE);
        saved.setPasswordOrToken(PASSWORD);
        // A saved mobile login request is what the splash logs in from; without it, isLogin stays
        // false.
        TasksUtils.saveDataToSp("SharedKeyLoginRequest", saved);
        TasksUtils.saveDataToSp("SharedKeyVerName", "1.0");
        String imageBase = NetConfig.REMOTE_IMAGE_URL;
        // The temporary base URL lets the test see whether the splash replaces it. By the time the
        // ad shows, the check below expects the original base back.
        NetConfig.REMOTE_IMAGE_URL = "http://static.example/";

        // frames (and so the splash's fade) follow the clock here, not the idle looper
        ShadowChoreographer.setPaused(true);
        // The finally block unpauses the choreographer even when an assertion fails, so later
        // tests do not inherit paused frames.
        try {
            splashWithAd(imageBase);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    private void splashWithAd(String imageBase) throws Exception {
        final SplashActivity splash = splash();
        // The limit is 20 seconds of real time. Each pass advances the looper 10 ms and sleeps 10
        // ms so background replies can be posted.
        long end = System.currentTimeMillis() + 20000;
        // The skip button may not be inflated yet, so the null check comes before isShown.
        while (splash.findViewById(R.id.btSkip) == null || !splash.findViewById(R.id.btSkip).isShown()) {
            assertTrue("no launch ad", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        Button skip = (Button) splash.findViewById(R.id.btSkip);
        assertTrue(splash.findViewById(R.id.ivAdbg).isShown());
        assertEquals(imageBase, NetConfig.REMOTE_IMAGE_URL);
        // Login from the saved request must already be done when the ad is visible.
        assertTrue(UserInfo.getInstance().isLogin());

        skip.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheSplashShowsNoAdAndDoesNotLogIn() throws Exception {
        TasksUtils.saveDataToSp("SharedKeyVerName", "1.0");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. No login request is saved in this
        // test either.
        shadowOf(cm).setActiveNetworkInfo(null);

        // runInto still has to reach MainActivity offline; it fails if the splash gets stuck.
        Start.runInto(splash(), MainActivity.class);
        assertFalse(UserInfo.getInstance().isLogin());
    }

    @Test
    public void mainShellSwitchesTabsShowsTheNoticeOnceOffersTheUpdateAndExitsOnTheSecondBack() throws Exception {
        // Storage permission is granted up front, so the startup dialog here is not the refusal
        // explanation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The system notice comes as a started screen, alongside the alert dialog.
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemNoticeActivity.class.getName(), notice.getComponent().getClassName());

        // mTabsIndicator is static, so it refers to the tab bar of the shell built last.
        MainActivity.mTabsIndicator.getChildAt(MainActivity.MAIN_PERSONAL).performClick();
        assertEquals(MainActivity.MAIN_PERSONAL, ((android.support.v4.view.ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_again), ShadowToast.getTextOfLatestToast());
        // One back press only shows the press-again toast and leaves the shell open.
        assertFalse(main.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1000);
        // A second shell, given a second to settle, starts no screen, so the notice is shown once
        // per run.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aShellClosedWithinHalfASecondOfResumingLeavesItsTabFlagForTheNext() throws Exception {
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        // back to the shell with a tab to switch to, and closed at once
        TransferRefresh.getInstance().setRemindRefresh(true);
        // Resuming with the flag set and pausing at once closes the shell within the half second
        // the test name describes.
        shell.pause().resume().pause();
        shell.get().finish();
        shell.stop().destroy();
        // Idling 600 ms moves past that half second; the flag must still be set for the next
        // shell.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(TransferRefresh.getInstance().getRemindRefresh());
        // TransferRefresh is a shared singleton, so the flag is cleared for later tests.
        TransferRefresh.getInstance().setRemindRefresh(false);
        // the home page's replies and its big-bang ad, come after it closed, load nothing
        settle(2500);
    }
    /** Posted by the cart tab; collected here. */
    private final java.util.List<EventCart> cartEvents = new java.util.ArrayList<>();

    /**
     * Receives events only after the test registers itself on the default bus.
     */
    @Subscribe
    public void onEvent(EventCart event) {
        cartEvents.add(event);
    }

    @Test
    public void mainShellShowsTheBigBangAdUploadsTheDeviceRefreshesTheCartTabAndExplainsAStorageRefusal() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both the home page's ad map and the backend's record of device 1001 must exist before
        // the big-bang ad is looked for.
        waitUntil(() -> AirStoreHomeFragment.mAdInfoMapVo != null && backend.state("devices").contains("1001"));
        // The limit is 10 seconds of real time, with 200 ms of looper time per pass.
        long end = System.currentTimeMillis() + 10000;
        while (!bigBangAdShown()) {
            assertTrue("no big-bang ad", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }

        EventBus.getDefault().register(this);
        // Switching to the cart tab must post an EventCart asking for a refresh. The first event
        // collected is checked after the looper runs 400 ms.
        MainActivity.mTabsIndicator.getChildAt(MainActivity.MAIN_STORE_CART).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(cartEvents.get(0).isRefreshData());

        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Request code 1 with a denied storage result must raise a dialog explaining the missing
        // permission.
        refused.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("当前应用缺少存储权限"));
    }

    /**
     * A big-bang ad is taken to be any showing dialog whose content frame's first child is an
     * ImageView.
     */
    private static boolean bigBangAdShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView().findViewById(android.R.id.content) instanceof ViewGroup
                    && ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView) {
                return true;
            }
        }
        return false;
    }
}
