/*
 * Exercises the home screen and the parts around it under Robolectric: recipe deep links, the ad
 * lookups through UIHelper, the home banners and catalog rows, the hot-sales lists, and the web
 * screens. Deep links enter through SchemeUrlActivity, which keeps the link in its static
 * mSchemeUrl until UIHelper.getSchemeUrl consumes it on whatever screen is current. Network
 * answers arrive asynchronously, so each check waits with waitUntil. The private next helper
 * consumes each started-activity Intent, so several places first drain the queue to keep later
 * checks aligned with their own clicks. Static state such as NetConfig.REMOTE_URL is changed in
 * some cases and put back at their end.
 */
package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.ui.activity.FlashSalesActivity;
import com.valrivio.app.ui.activity.HealthCategoryActivity;
import com.valrivio.app.ui.activity.LoginActivity;
import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.activity.MyDoctorListActivity;
import com.valrivio.app.ui.activity.PromoActiveListActivity;
import com.valrivio.app.ui.activity.HealthHotSalesListActivity;
import com.valrivio.app.entity.message.vo.ProductHotCatalogVo;
import com.valrivio.app.ui.activity.SplashActivity;
import com.valrivio.app.ui.activity.WebBrowerActivity;
import com.valrivio.app.entity.enums.AdBannerType;
import com.valrivio.app.entity.enums.AdJumpType;
import com.valrivio.app.entity.message.client.ad.GetAdInfoResponse;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoUnit;
import com.valrivio.app.entity.message.client.ad.entity.AdInfoMapVo;
import com.valrivio.app.entity.eventbus.EventAdInfo;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.NetConfig;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.fragment.AirStoreHomeFragment;
import com.valrivio.app.ui.fragment.AirStoreHotSalesFragment;
import com.valrivio.app.ui.fragment.CommonBannerFragment;
import com.valrivio.app.ui.activity.SchemeUrlActivity;
import com.valrivio.app.utils.TasksUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Jobs 4, 14 and 50: a recipe link, the home page, and the web pages and ad jumps. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends TestSupport {

    @Test
    public void aRecipeLinkPutsTheRecipeIntoTheCartAndOpensTheRecipePage() throws Exception {
        TasksUtils.saveDataToSp("SharedKeyVerName", "1.0");
        login();
        // Everything after the scheme is URL-encoded JSON that names the recipe to add.
        String url = "appdushibuyer://" + URLEncoder.encode("{\"recipe\":{\"recipeNo\":\"R001\"}}", "UTF-8");
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), SchemeUrlActivity.class);

        // Start.runInto is used to go from the launched link screen to the MainActivity it leads
        // to, with login already done.
        Activity main = Start.runInto(Start.launch(tap), MainActivity.class);
        final View screen = main.getWindow().getDecorView();
        waitUntil(() -> shows(screen, "降压清单"));
        assertEquals("已成功添加到购物车", ShadowToast.getTextOfLatestToast());
        // After the recipe is added, the main pager is on the cart tab and the cart's own pager is
        // on its second page.
        assertEquals(MainActivity.MAIN_STORE_CART, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cartViewPager)).getCurrentItem());
    }

    @Test
    public void aRecipeLinkWaitsForTheLoginAndAnUnknownOrEmptyRecipeIsDropped() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        final Activity screen = Start.launch(new Intent(app, WebBrowerActivity.class));
        final boolean[] added = new boolean[1];
        String link = "appdushibuyer://" + URLEncoder.encode("{\"recipe\":{\"recipeNo\":\"R001\"}}", "UTF-8");
        // Launching the link screen only stores the link; nothing is added until getSchemeUrl runs
        // on the web screen.
        Start.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SchemeUrlActivity.class));

        // Without a login the link is not consumed: a toast asks for login and the login screen
        // starts. The second call after login then adds the recipe and reports true.
        UIHelper.getSchemeUrl(screen, ok -> added[0] = ok);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(screen));
        login();
        UIHelper.getSchemeUrl(screen, ok -> added[0] = ok);
        waitUntil(() -> added[0]);

        String unknown = "appdushibuyer://" + URLEncoder.encode("{\"recipe\":{\"recipeNo\":\"R404\"}}", "UTF-8");
        Start.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(unknown)).setClass(app, SchemeUrlActivity.class));
        UIHelper.getSchemeUrl(screen, ok -> added[0] = ok);
        // An unknown recipe clears the stored link once its lookup answers, with a toast that the
        // recipe has no medicines.
        waitUntil(() -> SchemeUrlActivity.mSchemeUrl == null);
        assertEquals("推荐单不包含任何药品", ShadowToast.getTextOfLatestToast());

        Start.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("appdushibuyer://undefined")).setClass(app, SchemeUrlActivity.class));
        UIHelper.getSchemeUrl(screen, ok -> added[0] = ok);
        // A link whose body is undefined is dropped at once, without waiting for any answer.
        assertEquals(null, SchemeUrlActivity.mSchemeUrl);
    }

    @Test
    public void aLinkWithBadEscapingOrNoRecipeJsonIsDroppedWithoutACrash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = Start.launch(new Intent(app, WebBrowerActivity.class));
        // The three bodies are a broken percent escape, cut-off JSON, and valid JSON with no
        // recipe key. Each must be cleared without an exception.
        for (String body : new String[] {"%zz", URLEncoder.encode("{recipe", "UTF-8"), URLEncoder.encode("{\"order\":1}", "UTF-8")}) {
            Start.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("appdushibuyer://" + body)).setClass(app, SchemeUrlActivity.class));
            UIHelper.getSchemeUrl(screen, ok -> { });
            assertEquals(null, SchemeUrlActivity.mSchemeUrl);
        }
    }

    @Test
    public void offlineABannerTypeGetsItsOwnCachedAdsNotTheCachedListOfAllAds() throws Exception {
        // One-element arrays let the anonymous callback store results that the waits and asserts
        // then read.
        final Map<?, ?>[] ads = new Map[1];
        final String[] failure = new String[1];
        ResultCallback<GetAdInfoResponse> keep = new ResultCallback<GetAdInfoResponse>() {
            @Override
            public void onSuccess(GetAdInfoResponse response) {
                ads[0] = response.getAdInfoVo().getAdInfoMap();
            }

            @Override
            public void onFailure(String msg) {
                failure[0] = msg;
            }
        };
        // While online, the type query and the all-ads query each fill their own cache.
        UIHelper.getTypeAdInfos(AdBannerType.healthy, keep);
        waitUntil(() -> ads[0] != null);
        ads[0] = null;
        UIHelper.getAllAdInfos(keep);
        waitUntil(() -> ads[0] != null);
        settle(300); // answers are cached in the background
        ads[0] = null;
        String url = NetConfig.REMOTE_URL;
        // Port 1 on the local host refuses the connection, so the following calls fail over the
        // network and fall back to the cache.
        NetConfig.REMOTE_URL = "http://127.0.0.1:1/api/client.htm";
        UIHelper.getTypeAdInfos(AdBannerType.healthy, keep);
        waitUntil(() -> ads[0] != null);
        // Only the two keys of the healthy type come back, not the whole all-ads map.
        assertEquals(new HashSet<>(Arrays.asList("main.healthy.1", "main.healthy.2")), ads[0].keySet());
        // a type with nothing cached fails instead of leaving its caller waiting
        UIHelper.getTypeAdInfos(AdBannerType.catalog, keep);
        waitUntil(() -> failure[0] != null);
        // REMOTE_URL is static, so it is put back for the cases that run later.
        NetConfig.REMOTE_URL = url;
    }

    /**
     * Consumes the next started Intent and returns its target class name. It fails if nothing was
     * started.
     */
    private static String next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHomePageShowsBannersAndCatalogRowsWhoseLinksOpenTheirScreens() throws Exception {
        TasksUtils.saveDataToSp("SharedKeyVerName", "1.0");
        final Activity main = Start.runInto(Start.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)), MainActivity.class);
        final ViewGroup rows = (ViewGroup) main.findViewById(R.id.llCatalog);
        waitUntil(() -> shows(rows, "感冒发烧") && shows(rows, "感冒灵颗粒 10袋"));
        while (shadowOf(main).getNextStartedActivity() != null) ;

        // the top banner: one page per ad of main.airstore.toprotate, each opening its jump
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.firstBanner).findViewById(R.id.convenientBanner)).getChildAt(0);
        Set<String> opened = new HashSet<>();
        // Clicks every banner page and collects the screens they open; the set only needs to
        // contain the flash-sale and product screens.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            opened.add(next(main));
        }
        assertTrue(opened.contains(FlashSalesActivity.class.getName()));
        assertTrue(opened.contains(MedicineDetailsActivity.class.getName()));
        // an ad without an image gets no page, and the page of the ad after it opens that ad
        AdInfoUnit noImage = new AdInfoUnit();
        noImage.setJumpType(AdJumpType.act_flashsale);
        AdInfoUnit product = new AdInfoUnit();
        product.setImgSrc(NetConfig.REMOTE_IMAGE_URL + "img/ad.png");
        product.setJumpType(AdJumpType.product_detail);
        product.setJumpTargetValue("P001");
        AdInfoMapVo ads = new AdInfoMapVo();
        ads.setAdInfoMap(Collections.singletonMap("main.airstore.toprotate", Arrays.asList(noImage, product)));
        // The assertion right after the post expects the banner to rebuild before post returns:
        // the ad without an image is skipped, which leaves one page whose click opens the product.
        EventBus.getDefault().post(new EventAdInfo().setAdInfoMapVo(ads));
        assertEquals(1, pages.getChildCount());
        pages.getChildAt(0).performClick();
        assertEquals(MedicineDetailsActivity.class.getName(), next(main));

        // a catalog row: its banner (act_promotion) and its products
        View row = rows.getChildAt(0);
        // Row 0's banner has jump type act_promotion and opens the promotion list. Its product
        // button passes the product as the ProductVo extra, code P001.
        row.findViewById(R.id.ivBanner).performClick();
        assertEquals(PromoActiveListActivity.class.getName(), next(main));
        row.findViewById(R.id.btProductItem).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MedicineDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P001", ((ProductVo) details.getSerializableExtra("ProductVo")).getProductCode());

        // the shortcuts; my doctors asks for a login first
        main.findViewById(R.id.llZhuanke).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(HealthCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("DeptCatalog", category.getStringExtra("CatalogType"));
        // My doctors opens the login screen until login() has run; after that it opens the list.
        main.findViewById(R.id.llMyDoctor).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
        login();
        main.findViewById(R.id.llMyDoctor).performClick();
        assertEquals(MyDoctorListActivity.class.getName(), next(main));

        // pull to refresh reloads the ads
        AirStoreHomeFragment.mAdInfoMapVo = null;
        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) main.findViewById(R.id.swipe_to_load_layout);
        // The static mAdInfoMapVo was cleared first, so it is set again only if this refresh
        // loaded the ads afresh.
        swipe.setRefreshing(true);
        // Idling the main looper for a second lets the refresh start before the wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitUntil(() -> !swipe.isRefreshing() && AirStoreHomeFragment.mAdInfoMapVo != null);
        // a refresh that fails stops as well
        String url = NetConfig.REMOTE_URL;
        // Using the image upload address as the API address makes the refresh fail; the wait
        // checks that the spinner stops anyway.
        NetConfig.REMOTE_URL = NetConfig.UPLOAD_IMAGE_URL;
        swipe.setRefreshing(true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitUntil(() -> !swipe.isRefreshing());
        NetConfig.REMOTE_URL = url;
    }

    @Test
    public void aTappedAdOfTheCommonBannerOpensItsScreen() throws Exception {
        // A plain FragmentActivity hosts the banner fragment, so only the fragment's own code
        // runs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                CommonBannerFragment.newInstance("main.airstore.toprotate", AdBannerType.common)).commitNow();
        final ViewPager pager = (ViewPager) host.findViewById(R.id.autoScrollViewPager);
        // The pager's pages exist only after the ads arrive, so it waits for the adapter and a
        // child before clicking.
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity() != null);
    }

    @Test
    public void aFailedHotSalesLoadMoreGivesItsPageBack() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AirStoreHotSalesFragment hot = new AirStoreHotSalesFragment();
        Bundle args = new Bundle();
        // CatalogId 3 is the catalog whose hot sales come 14 to the first page and 15 after one
        // more load.
        args.putInt("CatalogId", 3);
        hot.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.swipe_target);
        waitUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 14);
        // The helper makes one load-more fail and then asks again; the wait then expects the row
        // the retry added.
        loadMoreAgainAfterAFailure(host);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 15);

        // the same catalog's own list screen
        ProductHotCatalogVo catalog = new ProductHotCatalogVo();
        catalog.setCatalogId(3);
        Activity screen = Start.launch(new Intent(RuntimeEnvironment.getApplication(), HealthHotSalesListActivity.class)
                .putExtra("ProductHotCatalogVo", catalog));
        final ListView rows = (ListView) screen.findViewById(R.id.swipe_target);
        // The ListView adapter's count includes footer views, so they are taken off before
        // comparing with the 14 products.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getFooterViewsCount() == 14);
        loadMoreAgainAfterAFailure(screen);
        waitUntil(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 15);
    }

    /** A web screen opened with these extras: its title and the address its page loaded. */
    private static Activity web(Intent intent, String title, String url) throws Exception {
        // Checks that the screen's title bar shows the given title and that its WebView last
        // loaded the given address.
        Activity screen = Start.launch(intent);
        assertEquals(title, ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        ViewGroup browser = (ViewGroup) screen.findViewById(R.id.common_web_browser_layout);
        // Some screens have the shared browser layout, while others nest it as the first child of
        // llBrowserLayout. In both the WebView is child 1.
        if (browser == null) {
            browser = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.llBrowserLayout)).getChildAt(0);
        }
        assertEquals(url, shadowOf((WebView) browser.getChildAt(1)).getLastLoadedUrl());
        return screen;
    }

    @Test
    public void webPagesShowTheirTitleAndAddressTheAdPageSharesItAndTheNoticeCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // help centre, about and coupon rules, with the extras their callers give
        Activity help = web(new Intent(app, WebBrowerActivity.class).putExtra("WebUrl", NetConfig.HELP_CENTER_URL)
                .putExtra("WebTitle", "帮助中心"), "帮助中心", NetConfig.HELP_CENTER_URL);
        // The help page is opened without a share menu, so its menu button is hidden.
        assertEquals(View.GONE, help.findViewById(R.id.btMenu).getVisibility());
        web(new Intent(app, WebBrowerActivity.class).putExtra("WebUrl", "file:///android_asset/about.html")
                .putExtra("WebTitle", "关于我们"), "关于我们", "file:///android_asset/about.html");
        // Opening the about and coupon-rule assets throws if either file is missing from the
        // assets.
        app.getAssets().open("about.html").close();
        app.getAssets().open("coupons_rule.html").close();

        // an ad of jump type web_url opens its page with a share button that shares the page's address
        AdInfoUnit ad = new AdInfoUnit();
        ad.setJumpType(AdJumpType.web_url);
        ad.setJumpTargetValue(NetConfig.HELP_CENTER_URL);
        ad.setName("健康资讯");
        // A web_url ad starts the web screen with the ad's name as its title and its target value
        // as its address.
        UIHelper.setAdJumpType(help, ad);
        Activity page = web(shadowOf(help).getNextStartedActivity(), "健康资讯", NetConfig.HELP_CENTER_URL);
        page.findViewById(R.id.btMenu).performClick();
        // The share dialog's copy button puts the page address on the clipboard.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(NetConfig.HELP_CENTER_URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the system notice from the backend, shown once, closed by its menu
        UIHelper.getNewSystemNotice(help);
        waitUntil(() -> shadowOf(help).peekNextStartedActivity() != null);
        Activity notice = web(shadowOf(help).getNextStartedActivity(), "系统公告", NetConfig.REMOTE_IMAGE_URL + "/notice.html");
        notice.findViewById(R.id.btMenu).performClick();
        // On the notice screen the menu button closes it instead of sharing.
        assertTrue(notice.isFinishing());
    }
}
