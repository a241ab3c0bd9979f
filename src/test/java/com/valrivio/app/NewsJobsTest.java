/*
 * Covers the discovery tab's article lists and the handling of tapped push notifications under
 * Robolectric. Article screens are reached by tapping list rows through tapRow, and their Intents
 * are read back through the shadow of the activity or application. pushAndTap feeds a message body
 * into UmengService, takes the notification it posts, and hands that notification's saved Intent
 * back to the same service as the tap. started then drains every screen started since its last
 * call and returns the last one of a class. That draining makes the order of calls matter: each
 * check reads only the screens started since the previous started call.
 */
package com.valrivio.app;

import static com.valrivio.app.StoreJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.message.PushAgent;
import com.valrivio.app.entity.message.vo.ArticleVo;
import com.valrivio.app.logic.umeng.UmengService;
import com.valrivio.app.net.NetConfig;
import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.activity.MessageCenterActivity;
import com.valrivio.app.ui.activity.NewsDetailsActivity;
import com.valrivio.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 41 and 42: the discovery tab with its articles, and taps on push notifications. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest extends TestSupport {

    /** Taps the list row that shows the text. */
    private static void tapRow(View screen, String text) {
        // The text view sits inside a row layout, and the click listener is on the row that is a
        // direct child of the RecyclerView, so this climbs up to it.
        View row = findText(screen, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void theDiscoveryTabListsTheArticlesOfEachCatalogAndOpensOneToReadAndShare() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mTabsIndicator is static on MainActivity; clicking the discovery child switches to that
        // tab.
        MainActivity.mTabsIndicator.getChildAt(MainActivity.MAIN_DISCOVERY).performClick();
        final View screen = main.getWindow().getDecorView();
        waitUntil(() -> shows(screen, "秋季感冒预防") && shows(screen, "发烧了怎么办"));
        assertTrue(shows(screen, "健康资讯"));
        // This article belongs to the second catalog, so it is not laid out while the first
        // catalog's page shows.
        assertTrue(findText(screen, "降压药的服用时间") == null);

        ((ViewPager) main.findViewById(R.id.discoveryViewPager)).setCurrentItem(1);
        // Its page loads only after the pager moves to it.
        waitUntil(() -> shows(screen, "降压药的服用时间"));

        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The draining loop just before this means the next Intent read is the one the tap
        // started.
        tapRow(screen, "降压药的服用时间");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), open.getComponent().getClassName());

        NewsDetailsActivity news = Robolectric.buildActivity(NewsDetailsActivity.class, open).setup().get();
        ArticleVo article = (ArticleVo) open.getSerializableExtra("ArticleVo");
        assertEquals("降压药的服用时间", ((TextView) news.findViewById(R.id.tvTitle)).getText().toString());
        // The WebView is child 1 of the browser layout, which is the first child of
        // llBrowserLayout.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) news.findViewById(R.id.llBrowserLayout)).getChildAt(0)).getChildAt(1);
        assertEquals(article.getClickUrl(), shadowOf(page).getLastLoadedUrl());

        news.findViewById(R.id.btMenu).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) news.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the article's share URL on the clipboard, not the URL the page
        // loaded.
        assertEquals(article.getShareUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aCatalogsArticlesComeInPagesAndEndAfterAShortOne() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.mTabsIndicator.getChildAt(MainActivity.MAIN_DISCOVERY).performClick();
        final View screen = main.getWindow().getDecorView();
        until(() -> shows(screen, "秋季感冒预防"));
        View page = findText(screen, "秋季感冒预防");
        // Climbs from the article's row to the swipe layout of the visible catalog page, which
        // holds that page's list and footer.
        while (page.getId() != R.id.swipe_to_load_layout) {
            page = (View) page.getParent();
        }
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page;
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
        View footer = page.findViewById(R.id.swipe_load_more_footer);
        // The first page holds 14 articles, and the footer is hidden once it has loaded.
        until(() -> rows.getData().size() == 14 && footer.getVisibility() == View.GONE);
        // a load-more that fails gives its page back, so the next one asks for that page again
        loadMoreAgainAfterAFailure(page);
        // Right after the failed load-more the footer is still showing, because the page was given
        // back.
        assertEquals(View.VISIBLE, footer.getVisibility());
        until(() -> rows.getData().size() == 15 && footer.getVisibility() == View.GONE);
        // The retry loaded the second page, which added the fifteenth article at index 14.
        assertEquals("健康小常识13", ((ArticleVo) rows.getData().get(14)).getTitle());
        // the second page was short: the list ends there
        swipe.setLoadingMore(true);
        assertEquals(View.GONE, footer.getVisibility());
    }

    /** Delivers a pushed message to the app's push service, then taps its notification. */
    private static void pushAndTap(String body) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The app registers its click handler during start-up; the push is sent only once it
        // exists.
        waitUntil(() -> PushAgent.getInstance(app).getNotificationClickHandler() != null);
        UmengService service = Robolectric.buildService(UmengService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first makes get(0) the notification this message just posted.
        manager.cancelAll();
        service.onMessage(app, new Intent(app, UmengService.class).putExtra("body", body));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap is delivered by handing the notification's saved Intent back to the same
        // service's onMessage.
        service.onMessage(app, tap);
    }

    /** Of the screens started since the last call, the one of this class, or null. */
    private static Intent started(Class<? extends Activity> type) {
        // Drains every queued started Intent, so a match found earlier is overwritten by a later
        // one of the same class.
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                found = next;
            }
        }
        return found;
    }

    @Test
    public void aTappedPushOpensTheArticleOrTheMessageCentreAtOnceOrOnceTheMainScreenRuns() throws Exception {
        login();
        Context app = RuntimeEnvironment.getApplication();
        String find = "{\"title\":\"秋季感冒预防\",\"extra\":{\"type\":\"find\",\"snippet\":\"换季注意保暖\","
                + "\"clickUrl\":\"article.html\",\"coverImgUrl\":\"img/article.png\",\"shareUrl\":\"http://share/a\"}}";
        String order = "{\"title\":\"订单已发货\",\"extra\":{\"type\":\"order\"}}";

        // no main screen (one that an earlier test left is closed): the tap opens the app, which then shows
        // what the message asked for
        // (closed once its delayed big-bang ad has come, which would not load into a closed screen)
        ActivityController<MainActivity> earlier = Robolectric.buildActivity(MainActivity.class).setup();
        // The delayed big-bang ad needs 2.5 seconds to arrive before the screen is closed, as the
        // comment above says.
        settle(2500);
        earlier.destroy();
        // Drains what the earlier main screen started, so the next check sees only what the tap
        // started.
        started(MainActivity.class);
        pushAndTap(find);
        // With no main screen, the tap starts the splash screen and keeps the message until a main
        // screen runs.
        assertNotNull(started(SplashActivity.class));
        // The new main screen picks up the stored message: it switches to the discovery tab and
        // opens the article.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager tabs = (ViewPager) main.findViewById(R.id.mViewPager);
        waitUntil(() -> tabs.getCurrentItem() == MainActivity.MAIN_DISCOVERY);
        // and opens the pushed article
        Intent stored = started(NewsDetailsActivity.class);
        assertEquals("秋季感冒预防", ((ArticleVo) stored.getSerializableExtra("ArticleVo")).getTitle());

        // with the main screen running: the article opens at once
        pushAndTap(find);
        Intent article = started(NewsDetailsActivity.class);
        ArticleVo vo = (ArticleVo) article.getSerializableExtra("ArticleVo");
        assertEquals("秋季感冒预防", vo.getTitle());
        // The relative clickUrl article.html is resolved under /static/ on the server address.
        assertTrue(vo.getClickUrl().endsWith("/static/article.html"));

        // any other type opens the message centre, which lists the user's messages
        pushAndTap(order);
        // Any type other than find opens the message centre, which is then built from that Intent.
        Intent centre = started(MessageCenterActivity.class);
        Activity messages = Robolectric.buildActivity(MessageCenterActivity.class, centre).setup().get();
        final View list = messages.getWindow().getDecorView();
        waitUntil(() -> shows(list, "限时特卖"));
        ((RecyclerView) messages.findViewById(R.id.rvMessageType)).scrollToPosition(6);
        waitUntil(() -> shows(list, "订单已发货"));
    }

    @Test
    public void aTappedPushWithoutATypeOpensTheMessageCentreAtOnceOrOnceTheMainScreenRuns() throws Exception {
        login();
        String untyped = "{\"title\":\"新消息\",\"extra\":{\"snippet\":\"请查看\"}}";
        ActivityController<MainActivity> earlier = Robolectric.buildActivity(MainActivity.class).setup();
        settle(2500);
        earlier.destroy();
        // A message with no type acts like the order type: with no main screen it waits for one,
        // then opens the message centre.
        pushAndTap(untyped);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> started(MessageCenterActivity.class) != null);

        pushAndTap(untyped);
        // With the main screen running, the message centre opens at once.
        assertNotNull(started(MessageCenterActivity.class));
    }
}
