package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.activity.SchemeUrlActivity;
import com.valrivio.app.utils.TasksUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/** Jobs 4, 14 and 50: a recipe link, the home page, and the web pages and ad jumps. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends TestSupport {

    @Test
    public void aRecipeLinkPutsTheRecipeIntoTheCartAndOpensTheRecipePage() throws Exception {
        TasksUtils.saveDataToSp("SharedKeyVerName", "1.0");
        login();
        String url = "appdushibuyer://" + URLEncoder.encode("{\"recipe\":{\"recipeNo\":\"R001\"}}", "UTF-8");
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), SchemeUrlActivity.class);

        Activity main = Start.runInto(Start.launch(tap), MainActivity.class);
        final View screen = main.getWindow().getDecorView();
        waitUntil(() -> shows(screen, "降压清单"));
        assertEquals("已成功添加到购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.MAIN_STORE_CART, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cartViewPager)).getCurrentItem());
    }
}
