package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.activity.SplashActivity;
import com.valrivio.app.utils.TasksUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Jobs 1-3: the first start goes through the splash and the guide into the main shell, whose home page fills
 * from the backend; the next start shows no guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void startReachesTheHomePageFilledFromTheBackend() throws Exception {
        Activity screen = Start.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        screen = Start.runInto(screen, MainActivity.class);
        final View home = screen.getWindow().getDecorView();
        waitUntil(() -> shows(home, "感冒发烧"));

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
