package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.LoginOrRegistType;
import com.valrivio.app.entity.message.client.user.LoginRequest;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.NetConfig;
import com.valrivio.app.ui.fragment.AirStoreHomeFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import backend.Backend;

/** Base of the tests: the backend stand-in on loopback, NetConfig pointed at it, and waiting for replies. */
public abstract class TestSupport {

    protected static final String MOBILE = "13800000001";
    protected static final String PASSWORD = "123456";

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        UserInfo.getInstance().clearUserInfo();
        // the ads an earlier test's home page kept name that test's backend, and its screens' refresh flags are its own
        AirStoreHomeFragment.mAdInfoMapVo = null;
        TransferRefresh.setInstance(null);
        backend = new Backend();
        pointAt(backend.start());
    }

    @After
    public void stopBackend() throws Exception {
        // replies still on their way land in this test, not in the start of the next one
        waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        // Screens of this test are never destroyed, so their EventBus subscriptions would outlive it:
        // the next test starts with a fresh default bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Points the app's URLs at a backend base such as http://127.0.0.1:port. */
    public static void pointAt(String base) {
        NetConfig.REMOTE_URL = base + "/api/client.htm";
        NetConfig.UPLOAD_IMAGE_URL = base + "/api/client/upload.htm";
        NetConfig.REMOTE_IMAGE_URL = base + "/static/";
        NetConfig.GET_LATEST_VER_APP_URL = base + "/api/client/getLastestVerApp.htm?clientType=Android&userType=Buyer";
        NetConfig.REGISTER_PROTOCOL_URL = base + "/sladoc_buyer.html";
        NetConfig.HELP_CENTER_URL = base + "/buyer_help.html";
    }

    /** Restarts the backend on a copy of stubs/server/data.json that edit has changed. */
    protected void reseed(Consumer<JsonObject> edit) throws Exception {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        backend.stop();
        System.setProperty("backend.data", file.getPath());
        backend = new Backend();
        pointAt(backend.start());
        System.clearProperty("backend.data");
    }

    /**
     * Loads more on a list screen while the backend answers with a failure code, waits for the failure, then loads
     * more again. (A network error replays the request's cached reply, where it has one, instead of failing.)
     */
    public static void loadMoreAgainAfterAFailure(Activity screen) throws Exception {
        loadMoreAgainAfterAFailure(screen.getWindow().getDecorView());
    }

    /** The same, for the list under this view (or that view itself). */
    public static void loadMoreAgainAfterAFailure(View list) throws Exception {
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipe_to_load_layout);
        View footer = list.findViewById(R.id.swipe_load_more_footer);
        String url = NetConfig.REMOTE_URL;
        // the upload address answers any other request with 1041 上传图像失败
        NetConfig.REMOTE_URL = NetConfig.UPLOAD_IMAGE_URL;
        swipe.setLoadingMore(true);
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitUntil(() -> footer.getVisibility() == View.GONE);
        NetConfig.REMOTE_URL = url;
        swipe.setLoadingMore(true);
    }

    /**
     * Runs the main looper, and its clock in 10 ms steps so that delayed posts run too, while replies arrive from
     * other threads, until the condition holds (at most 10 s).
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a while, so that replies to requests already sent arrive. */
    public static void settle(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() >= end;
            }
        });
    }

    /** The visible TextView under the view that shows exactly this text, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a visible TextView under the view shows exactly this text. */
    public static boolean shows(View view, String text) {
        return findText(view, text) != null;
    }

    /** Logs the seeded user in through the app's own login, and waits for the user info that follows. */
    public static void login() throws Exception {
        LoginRequest request = new LoginRequest();
        request.setLoginType(LoginOrRegistType.mobile);
        request.setLoginName(MOBILE);
        request.setPasswordOrToken(PASSWORD);
        UIHelper.getLogin(request, null);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // logged in, and the user info refresh that follows the login has landed
                return UserInfo.getInstance().isLogin() && UserInfo.getInstance().getToken() != null
                        && UserInfo.getInstance().getMoney() != null;
            }
        });
    }
}
