package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.activity.SplashActivity;
import com.valrivio.app.utils.TasksUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 1-3: the first start goes through the splash and the guide into the main shell, whose home page fills
 * from the backend; the next start shows no guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void startReachesTheHomePageFilledFromTheBackend() throws Exception {
        final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] guide = new Intent[1];
        waitUntil(() -> (guide[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        settle(500);
        // the splash is destroyed as the guide comes up and recycles its ad picture: the home page's big-bang ad,
        // the same picture, is not a recycled one, and closing the guide then does not throw
        splash.pause().stop().destroy();
        ActivityController<? extends Activity> guideScreen = Start.controller(guide[0]).setup();
        Activity screen = Start.runInto(guideScreen.get(), MainActivity.class);
        final View home = screen.getWindow().getDecorView();
        final View[] bigBang = new View[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
                bigBang[0] = content instanceof ImageView ? content : bigBang[0];
            }
            return shows(home, "感冒发烧") && bigBang[0] != null;
        });
        assertFalse(((BitmapDrawable) ((ImageView) bigBang[0]).getDrawable()).getBitmap().isRecycled());
        guideScreen.pause().stop().destroy();

        assertEquals(5, MainActivity.mTabsIndicator.getChildCount());
        assertTrue(shows(home, "感冒灵颗粒 10袋"));
        assertTrue(home.findViewById(R.id.convenientBanner).isShown());
        assertNotNull(TasksUtils.getDataFromSp("SharedKeyVerName"));

        // the next start goes through the splash straight into the main shell: no guide again
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // screens the main shell started (the system notice)
        }
        Activity again = Start.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(again).getNextStartedActivity()) == null) {
            assertTrue("splash went nowhere", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
