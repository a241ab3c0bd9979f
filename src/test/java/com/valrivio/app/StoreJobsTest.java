/*
 * Drives the store screens under Robolectric against the backend that TestSupport starts, checking
 * what each screen shows and which screen it starts next. The helpers open a screen and move the
 * main looper clock past its first load, poll a condition while moving that clock, lay a
 * RecyclerView out so that a row can be reached, press a dialog's positive button, and take the
 * next started intent. The tests that follow, claim or chat log in first. Two tests point
 * NetConfig.REMOTE_URL at the upload address so that requests get a failure reply, and then point
 * it back.
 */
package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrivio.app.entity.enums.AttentionType;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.logic.timchat.DoctorHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.NetConfig;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.entity.message.vo.StoreVo;
import com.valrivio.app.ui.activity.ChatActivity;
import com.valrivio.app.ui.activity.FlashSalesActivity;
import com.valrivio.app.ui.activity.FollowStoreActivity;
import com.valrivio.app.ui.activity.FranchiserActivity;
import com.valrivio.app.ui.activity.FranchiserInfoActivity;
import com.valrivio.app.ui.activity.HealthCategoryActivity;
import com.valrivio.app.ui.activity.LoginActivity;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.activity.StoreActivity;
import com.valrivio.app.ui.activity.StoreDetailsActivity;
import com.valrivio.app.ui.activity.StoreDetailsLicenceActivity;
import com.valrivio.app.ui.adapter.ProductGridReAdapter;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 18, 22-24: flash sale, a pharmacy store, a franchiser's store and the followed stores. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends TestSupport {

    /** Starts a screen with its callers' extras and runs the clock past its delayed first load. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume with the given intent, so its
        // extras are readable from the first lifecycle call.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Only posts delayed by up to 500 ms run here; a later first load still needs until().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    /**
     * Builds an explicit intent to the screen carrying one long extra, for example "StoreId" 101.
     */
    static <T extends Activity> T open(Class<T> type, String key, long id) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, id));
    }

    /** Like waitUntil, but runs the clock too, so that delayed posts (refreshes, dialogs) happen. */
    static void until(Callable<Boolean> condition) throws Exception {
        // The deadline is wall time, while each pass moves the looper clock 50 ms and sleeps at
        // least 10 ms. So about 1000 passes at most fit, which is roughly 50 s of looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline, so one that holds on the last pass
            // still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep gives the HTTP threads real time to deliver the replies they post to the
            // main looper.
            Thread.sleep(10);
        }
    }

    /** Waits for the code's own message. */
    static void toast(String text) throws Exception {
        // When the wait times out, the assertEquals reports the expected text against the latest
        // toast instead of a bare "timed out".
        try {
            until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Throws if the id is missing under the row or is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row view at an adapter position, after laying the whole list out. */
    static View row(RecyclerView list, int position) {
        // An exact 1080 by 20000 px size lays out as many rows as fit.
        // findViewHolderForAdapterPosition gives null for a position left unlaid, so a row beyond
        // that height would throw here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling after the click lets the work that the positive button posts run before the caller
     * asserts.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity screen, Class<?> type) {
        // Each call takes the intent off the queue, so a second next() sees the following start,
        // not this one.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * As a guest, follow on store 102 opens the login screen. Logged in, store 101 is expected to
     * load as already followed.
     */
    @Test
    public void storeShowsItsProductsCouponsAndFollows() throws Exception {
        Activity guest = open(StoreActivity.class, "StoreId", 102);
        guest.findViewById(R.id.btFollow).performClick();
        next(guest, LoginActivity.class);

        login();
        final Activity screen = open(StoreActivity.class, "StoreId", 101);
        final View root = screen.getWindow().getDecorView();
        until(() -> shows(root, "康宁大药房") && shows(root, "感冒灵颗粒 10袋"));
        assertTrue(shows(root, "已关注"));

        // The coupon list is checked for more than one row before row 1 is used.
        final RecyclerView coupons = root.findViewById(R.id.rcvCompons);
        // the coupons arrive in a reply of their own
        until(() -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() > 1);
        // The same coupon is claimed twice: first the success toast, then the one for a coupon
        // already taken.
        row(coupons, 1).findViewById(R.id.btCoupons).performClick();
        toast("领取成功");
        row(coupons, 1).findViewById(R.id.btCoupons).performClick();
        toast("您已领用该券，不能重复领用哦");

        // Unfollowing needs the dialog's confirmation; shows() matches exact text, so "关注" cannot
        // match "已关注".
        root.findViewById(R.id.btFollow).performClick();
        confirm();
        toast("已取消关注");
        assertTrue(shows(root, "关注"));

        final RecyclerView products = root.findViewById(R.id.swipe_target);
        // Each tap on btSales reloads the list in another order, and the row at position 1 changes
        // with it.
        assertEquals("连花清瘟胶囊 24粒", text(row(products, 1), R.id.tvMedicineName));
        root.findViewById(R.id.btSales).performClick();
        until(() -> text(row(products, 1), R.id.tvMedicineName).equals("板蓝根颗粒 20袋"));
        root.findViewById(R.id.btSales).performClick();
        until(() -> text(row(products, 1), R.id.tvMedicineName).equals("奥美拉唑肠溶胶囊 14粒"));
        assertEquals(5, products.getAdapter().getItemCount());
        row(products, 1).performClick();
        // A tapped row passes its ProductVo as the serializable extra "ProductVo".
        assertEquals("P005", ((ProductVo) next(screen, MedicineDetailsActivity.class).getSerializableExtra("ProductVo")).getProductCode());
        // an item without a product code, bound to a row that showed a product, shows none of it
        ((ProductGridReAdapter) products.getAdapter()).getData().set(0, new ProductVo());
        products.getAdapter().notifyDataSetChanged();
        assertEquals(View.INVISIBLE, row(products, 1).getVisibility());

        // The share dialog appears after a delay, so the wait also needs its btCopy view.
        root.findViewById(R.id.rlShare).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btCopy) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btCopy).performClick();
        toast("链接已复制到剪切板");
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the id of the store that is open.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/store.html?storeId=101"));

        root.findViewById(R.id.btStoreContact).performClick();
        confirm();
        // This intent is checked by its data string rather than through next(), which compares a
        // component class name.
        assertEquals("tel:057188880001", shadowOf(screen).getNextStartedActivity().getDataString());

        root.findViewById(R.id.btStoreIntroduce).performClick();
        // The started intent is opened as it is, so the store's extras reach the details screen.
        Activity details = open(StoreDetailsActivity.class, next(screen, StoreDetailsActivity.class));
        assertTrue(shows(details.getWindow().getDecorView(), "杭州康宁医药有限公司"));
        details.findViewById(R.id.btZhiZhao).performClick();
        Activity licence = open(StoreDetailsLicenceActivity.class, next(details, StoreDetailsLicenceActivity.class));
        assertTrue(shows(licence.getWindow().getDecorView(), "杭州康宁医药有限公司"));
    }

    /**
     * Follows franchiser store 201, follows its taps to chat, info, category and product, then
     * finds it among the followed stores.
     */
    @Test
    public void franchiserStoreFollowedShowsAmongTheFollowedStores() throws Exception {
        login();
        final Activity screen = open(FranchiserActivity.class, "StoreId", 201);
        final View root = screen.getWindow().getDecorView();
        // Waits for the plain "关注" so that the tap below follows the store rather than unfollowing
        // it.
        until(() -> shows(root, "王医生的药箱") && shows(root, "关注") && shows(root, "感冒灵颗粒 10袋"));
        root.findViewById(R.id.btFollow).performClick();
        toast("关注成功");
        assertTrue(shows(root, "已关注"));
        // Contact is tapped only once DoctorHelper holds user 5001, whose DoctorDeptVo the chat
        // intent carries.
        until(() -> DoctorHelper.getInstance().getDoctor("5001") != null);
        root.findViewById(R.id.tvContact).performClick();
        assertEquals(5001L, ((DoctorDeptVo) next(screen, ChatActivity.class).getSerializableExtra("DoctorDeptVo")).getUserNo().longValue());

        root.findViewById(R.id.tvInfo).performClick();
        assertEquals(5001L, next(screen, FranchiserInfoActivity.class).getLongExtra("SellerNo", 0));
        root.findViewById(R.id.tvCategroy).performClick();
        Intent category = next(screen, HealthCategoryActivity.class);
        // The category screen gets the same store id together with the query type "SellerStore".
        assertEquals(201L, category.getLongExtra("StoreId", 0));
        assertEquals("SellerStore", category.getStringExtra("StoreQueryType"));

        // a product opened from this store leads back to it
        View item = findText(root, "感冒灵颗粒 10袋");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // The tap goes to the list item view found by walking up from the product name, the view
        // whose parent is the RecyclerView.
        item.performClick();
        final Activity product = open(MedicineDetailsActivity.class, next(screen, MedicineDetailsActivity.class));
        // The product screen is expected to show this store's name; its rlStore tap must reopen
        // FranchiserActivity for 201.
        until(() -> "王医生的药箱".equals(text(product.getWindow().getDecorView(), R.id.tvStoreName)));
        product.findViewById(R.id.rlStore).performClick();
        assertEquals(201L, next(product, FranchiserActivity.class).getLongExtra("StoreId", 0));

        final Activity follows = open(FollowStoreActivity.class, new Intent());
        final View list = follows.getWindow().getDecorView();
        // Row 0 opens FranchiserActivity for 201 and row 1 opens StoreActivity for 101, so the
        // list picks the screen per store.
        until(() -> shows(list, "王医生的药箱") && shows(list, "康宁大药房"));
        row((RecyclerView) list.findViewById(R.id.swipe_target), 0).performClick();
        assertEquals(201L, next(follows, FranchiserActivity.class).getLongExtra("StoreId", 0));
        row((RecyclerView) list.findViewById(R.id.swipe_target), 1).performClick();
        assertEquals(101L, next(follows, StoreActivity.class).getLongExtra("StoreId", 0));
    }

    /**
     * The flash sale list is expected to show P005 at position 1 and to pass it on when tapped.
     */
    @Test
    public void flashSaleCountsDownAndOpensItsProduct() throws Exception {
        final Activity screen = open(FlashSalesActivity.class, new Intent());
        final View root = screen.getWindow().getDecorView();
        until(() -> shows(root, "距离特卖结束还有"));
        RecyclerView list = root.findViewById(R.id.swipe_target);
        assertEquals("奥美拉唑肠溶胶囊 14粒", text(row(list, 1), R.id.tvMedicineName));
        row(list, 1).performClick();
        ProductVo vo = (ProductVo) next(screen, MedicineDetailsActivity.class).getSerializableExtra("ProductVo");
        assertEquals("P005", vo.getProductCode());
    }

    @Test
    public void aStoresActionsWaitForItsDetails() throws Exception {
        login();
        // The real address is kept so that it can be restored once both first loads have failed.
        String url = NetConfig.REMOTE_URL;
        // the upload address answers any other request with a failure code
        NetConfig.REMOTE_URL = NetConfig.UPLOAD_IMAGE_URL;
        Activity store = open(StoreActivity.class, "StoreId", 101);
        Activity franchiser = open(FranchiserActivity.class, "StoreId", 201);
        // The failure replies must land before the address is restored, or the loads would
        // succeed.
        settle(500);
        NetConfig.REMOTE_URL = url;
        // the details failed: the taps that need them do nothing
        for (int id : new int[] {R.id.llSearch, R.id.btStoreContact, R.id.btStoreIntroduce}) store.findViewById(id).performClick();
        for (int id : new int[] {R.id.btFollow, R.id.tvContact, R.id.tvInfo, R.id.btMenu}) franchiser.findViewById(id).performClick();
        // Gives any request a tap might send time to come back before the queues are checked.
        settle(500);
        assertNull(shadowOf(store).getNextStartedActivity());
        assertNull(shadowOf(franchiser).getNextStartedActivity());
    }

    @Test
    public void flashSaleCountdownStartsAgainFromARefresh() throws Exception {
        final Activity screen = open(FlashSalesActivity.class, new Intent());
        final View root = screen.getWindow().getDecorView();
        until(() -> shows(root, "距离特卖结束还有"));
        // ten minutes on: 4:49 left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // Only moving the clock leaves minute1 at "4"; only a reload of the end time brings it
        // back to "5".
        assertEquals("4", text(root, R.id.minute1));
        // a refresh brings the sale's end again, five hours from now
        ((SwipeToLoadLayout) root.findViewById(R.id.swipe_to_load_layout)).setRefreshing(true);
        until(() -> text(root, R.id.minute1).equals("5"));
    }

    @Test
    public void aFailedLoadMoreOfTheFollowedStoresAsksForItsPageAgain() throws Exception {
        login();
        // fourteen follows more than the seeded one: two pages
        final int[] followed = {0};
        // Fourteen store follows sent straight through ApiClient. With the seeded one that makes
        // 15, one more than the first page holds.
        for (long id : new long[] {102, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211, 212, 213}) {
            ApiClient.getFollow(MessageType.AddAttention, id, AttentionType.Store, new ResultCallback<ResponseMessage>() {
                @Override
                public void onSuccess(ResponseMessage response) {
                    // A one-element array lets the anonymous callback count successes.
                    followed[0]++;
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
        // The screen opens only after all 14 follows succeeded, so its first page includes them.
        until(() -> followed[0] == 14);
        Activity follows = open(FollowStoreActivity.class, new Intent());
        final BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) follows.findViewById(R.id.swipe_target)).getAdapter();
        // The first page holds 14 rows.
        until(() -> rows.getData().size() == 14);
        // The retried load more must bring the 15th row.
        loadMoreAgainAfterAFailure(follows);
        until(() -> rows.getData().size() == 15);
        // The seeded store is the one expected on the second page, at index 14.
        assertEquals("康宁大药房", ((StoreVo) rows.getData().get(14)).getName());
    }
}
