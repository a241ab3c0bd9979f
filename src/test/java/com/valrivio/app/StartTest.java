package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1-3: the start goes through the splash into the main shell, whose home page fills from the backend. */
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
    }
}
