/*
 * Robolectric tests that drive the personal centre, the coupon screens, the favourites list and
 * the address screens of the app. The tests work against the seeded backend provided by
 * TestSupport, and most of them start with login(). Screens are opened either with the open helper
 * or with an ActivityController. A controller is used when a test must later pause and resume the
 * screen so that it reloads. Clicks are followed by until waits on visible text, and each Intent a
 * click starts is checked with next against the expected screen class.
 */
package com.valrivio.app;

import static com.valrivio.app.StoreJobsTest.confirm;
import static com.valrivio.app.StoreJobsTest.next;
import static com.valrivio.app.StoreJobsTest.open;
import static com.valrivio.app.StoreJobsTest.row;
import static com.valrivio.app.StoreJobsTest.text;
import static com.valrivio.app.StoreJobsTest.toast;
import static com.valrivio.app.StoreJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.entity.message.vo.RecipientVo;
import com.valrivio.app.ui.activity.AddAddressActivity;
import com.valrivio.app.ui.activity.CollectionActivity;
import com.valrivio.app.ui.activity.FollowStoreActivity;
import com.valrivio.app.ui.activity.LoginActivity;
import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.activity.ManageAddressActivity;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.activity.MessageCenterActivity;
import com.valrivio.app.ui.activity.ModifyAddressActivity;
import com.valrivio.app.ui.activity.MyAccountActivity;
import com.valrivio.app.ui.activity.MyAddressActivity;
import com.valrivio.app.ui.activity.MyCouponsActivity;
import com.valrivio.app.ui.activity.MyOrderListActivity;
import com.valrivio.app.ui.activity.MyPointsActivity;
import com.valrivio.app.ui.activity.PersonalInfoActivity;
import com.valrivio.app.ui.activity.PrizeActivity;
import com.valrivio.app.ui.activity.RefundActivity;
import com.valrivio.app.ui.activity.SettingActivity;
import com.valrivio.app.ui.activity.StoreActivity;
import com.valrivio.app.ui.activity.WebBrowerActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 43, 44, 26, 35 and 36: the personal centre, coupons, favourites and addresses. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest extends TestSupport {

    /**
     * Opens MainActivity, switches to the personal tab and returns the main activity. Its queue of
     * started intents is left empty, so the next call to next sees only what the test itself
     * starts.
     */
    private static Activity personalTab() {
        Activity main = open(MainActivity.class, new Intent());
        // mTabsIndicator is read as a static field, and the child at MAIN_PERSONAL is the personal
        // tab button.
        MainActivity.mTabsIndicator.getChildAt(MainActivity.MAIN_PERSONAL).performClick();
        // Runs the main looper 500 ms ahead so that work posted while the tab switches gets done
        // before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Robolectric's getNextStartedActivity removes the intent it returns, so this empty loop
        // drains every intent queued so far.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the notice and ad screens the shell opens on its own
        }
        return main;
    }

    @Test
    public void personalCentreShowsTheUserAndOpensEveryEntry() throws Exception {
        Activity main = personalTab();
        View root = main.getWindow().getDecorView();
        // Logged out, the header and the favourites entry both lead to LoginActivity, while
        // settings opens directly.
        root.findViewById(R.id.llNoLogin).performClick();
        next(main, LoginActivity.class);
        root.findViewById(R.id.btCollection).performClick();
        next(main, LoginActivity.class);
        root.findViewById(R.id.btSettings).performClick();
        next(main, SettingActivity.class);

        // After login() the tab is opened again so that the header is built with the seeded user's
        // name, masked mobile, points and coupon count.
        login();
        main = personalTab();
        root = main.getWindow().getDecorView();
        final View header = root;
        until(() -> shows(header, "小明") && shows(header, "138****0001") && shows(header, "500积分")
                && shows(header, "1张优惠券"));
        // Each pair is a view id and the screen class that clicking it must start; the pairs are
        // checked in order.
        Object[][] entries = {
                {R.id.btStatusPay, MyOrderListActivity.class}, {R.id.btStatusDelivery, MyOrderListActivity.class},
                {R.id.btStatusRecipient, MyOrderListActivity.class}, {R.id.btStatusEvaluation, MyOrderListActivity.class},
                {R.id.btStatusRefund, RefundActivity.class}, {R.id.rlPersonalInfo, PersonalInfoActivity.class},
                {R.id.btOrder, MyOrderListActivity.class}, {R.id.btMyAccount, MyAccountActivity.class},
                {R.id.btAddress, ManageAddressActivity.class}, {R.id.btCollection, CollectionActivity.class},
                {R.id.btMessage, MessageCenterActivity.class}, {R.id.btStore, FollowStoreActivity.class},
                {R.id.btPrize, PrizeActivity.class}, {R.id.tvScore, MyPointsActivity.class},
                {R.id.tvCoupons, MyCouponsActivity.class}, {R.id.btSettings, SettingActivity.class}};
        // Lines up by index with the first four entries, which are the order status buttons; for
        // example, k = 1 is btStatusDelivery, which must pass OrderStatus "Undeliver".
        String[] statuses = {"Unpay", "Undeliver", "Unreceipt", "Unevaluate"};
        for (int k = 0; k < entries.length; k++) {
            root.findViewById((Integer) entries[k][0]).performClick();
            Intent started = next(main, (Class<?>) entries[k][1]);
            if (k < statuses.length) {
                assertEquals(statuses[k], started.getStringExtra("OrderStatus"));
            }
        }
        // The head image is expected to start no screen at all.
        root.findViewById(R.id.ivHead).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void couponClaimedInAStoreShowsAmongMyCoupons() throws Exception {
        login();
        final Activity coupons = open(MyCouponsActivity.class, new Intent());
        final View list = coupons.getWindow().getDecorView();
        // Before the claim, the user's list already shows the seeded "满30减5" but not the store
        // coupon.
        until(() -> shows(list, "满30减5"));
        assertFalse(shows(list, "3元通用券"));

        Activity store = open(StoreActivity.class, "StoreId", 101);
        final View storeRoot = store.getWindow().getDecorView();
        until(() -> shows(storeRoot, "康宁大药房") && storeRoot.findViewById(R.id.rcvCompons).isShown());
        // Claims the coupon in the second row (index 1) of the store's coupon list through its own
        // button.
        row((RecyclerView) storeRoot.findViewById(R.id.rcvCompons), 1).findViewById(R.id.btCoupons).performClick();
        toast("领取成功");

        final Activity mine = open(MyCouponsActivity.class, new Intent());
        final View again = mine.getWindow().getDecorView();
        until(() -> shows(again, "3元通用券") && shows(again, "满30减5"));
        // The menu button opens the coupon rules page, which is a local asset passed as WebUrl.
        again.findViewById(R.id.btMenu).performClick();
        assertEquals("file:///android_asset/coupons_rule.html",
                next(mine, WebBrowerActivity.class).getStringExtra("WebUrl"));
        // btIsExpire switches to expired coupons: the seeded expired "满10减2" appears and the
        // coupon just claimed drops out.
        again.findViewById(R.id.btIsExpire).performClick();
        until(() -> shows(again, "满10减2") && !shows(again, "3元通用券"));
    }

    @Test
    public void aFailedLoadMoreOfCouponsIsAskedForAgain() throws Exception {
        // Makes 14 deep copies of the first coupon, with userCouponId 6101 to 6114, so the user
        // holds 15 coupons. The test expects the first load to stop at 14, which leaves one coupon
        // for a second page.
        reseed(data -> {
            JsonArray coupons = data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("coupons");
            for (int k = 1; k <= 14; k++) {
                // Without deepCopy, the same object would be added 14 times, and every addProperty
                // would overwrite the one shared id.
                JsonObject c = coupons.get(0).getAsJsonObject().deepCopy();
                c.addProperty("userCouponId", 6100 + k);
                coupons.add(c);
            }
        });
        login();
        Activity coupons = open(MyCouponsActivity.class, new Intent());
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) coupons.findViewById(R.id.swipe_target)).getAdapter();
        until(() -> rows.getData().size() == 14);
        // After this TestSupport helper runs, the list must grow to 15, so the page that first
        // failed to load has to be requested again.
        loadMoreAgainAfterAFailure(coupons);
        until(() -> rows.getData().size() == 15);
    }

    @Test
    public void favouritesListTheBackendsAndOpenDetails() throws Exception {
        login();
        // Built through a controller so that the screen can be paused and resumed later to make it
        // reload.
        ActivityController<CollectionActivity> favourites = Robolectric.buildActivity(CollectionActivity.class).setup();
        final Activity screen = favourites.get();
        final View root = screen.getWindow().getDecorView();
        final RecyclerView list = root.findViewById(R.id.swipe_target);
        until(() -> shows(root, "感冒灵颗粒 10袋"));
        row(list, 0).performClick();
        // Tapping the first favourite passes its ProductVo to the details screen, and that
        // ProductVo carries the seeded code P001.
        assertEquals("P001", ((ProductVo) next(screen, MedicineDetailsActivity.class).getSerializableExtra("ProductVo")).getProductCode());

        // A one-element array lets the anonymous callback set a flag that the lambda passed to
        // until can read.
        final boolean[] added = new boolean[1];
        // Adds P002 as a favourite straight through ApiClient, without going through any screen.
        ApiClient.getAddFavorite("P002", new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage response) {
                added[0] = true;
            }

            @Override
            public void onFailure(String message) {
            }
        });
        until(() -> added[0]);
        // Pause and resume make the list load again. The test then expects two rows, with the new
        // product in row 0.
        favourites.pause().resume();
        until(() -> list.getAdapter().getItemCount() == 2 && text(row(list, 0), R.id.tvMedicineName).equals("连花清瘟胶囊 24粒"));
    }

    @Test
    public void addressesAreAddedEditedDeletedAndPicked() throws Exception {
        login();
        ActivityController<ManageAddressActivity> manage = Robolectric.buildActivity(ManageAddressActivity.class).setup();
        final View list = manage.get().getWindow().getDecorView();
        // The seeded user starts with exactly one address.
        until(() -> ((ListView) list.findViewById(R.id.lvAddress)).getAdapter().getCount() == 1);

        list.findViewById(R.id.btAddAddress).performClick();
        Activity add = open(AddAddressActivity.class, next(manage.get(), AddAddressActivity.class));
        ((EditText) add.findViewById(R.id.etName)).setText("老王");
        ((EditText) add.findViewById(R.id.etMobile)).setText("1390000");
        add.findViewById(R.id.btSave).performClick();
        toast("请输入正确的手机号");
        ((EditText) add.findViewById(R.id.etMobile)).setText("13900000002");
        add.findViewById(R.id.btSave).performClick();
        // The form asks for a region until one has been picked in the dialog.
        toast("请输入省市区");
        add.findViewById(R.id.tvLocal).performClick();
        // Taking the region dialog as it opens gives 北京市 北京市 东城区. Together with the detail text,
        // that yields the full address checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvComplete).performClick();
        ((EditText) add.findViewById(R.id.etDetailsAddress)).setText("长安街 1 号");
        // sb_default is switched here, and afterwards the new address is read from position 0 of
        // the list.
        add.findViewById(R.id.sb_default).performClick();
        add.findViewById(R.id.btSave).performClick();
        toast("保存成功");
        assertTrue(add.isFinishing());

        manage.pause().resume();
        final ListView rows = list.findViewById(R.id.lvAddress);
        until(() -> rows.getAdapter().getCount() == 2);
        RecipientVo added = (RecipientVo) rows.getAdapter().getItem(0);
        assertEquals("北京市北京市东城区长安街 1 号", added.fullAddress());

        // Position 1 holds the seeded address, which is renamed to 小明妈妈.
        rows.performItemClick(null, 1, 1);
        Activity modify = open(ModifyAddressActivity.class, next(manage.get(), ModifyAddressActivity.class));
        ((EditText) modify.findViewById(R.id.etName)).setText("小明妈妈");
        modify.findViewById(R.id.btSave).performClick();
        toast("修改成功");
        manage.pause().resume();
        until(() -> shows(list, "小明妈妈"));

        // Position 0 holds the address added above; it is deleted once the dialog is confirmed.
        rows.performItemClick(null, 0, 0);
        Activity delete = open(ModifyAddressActivity.class, next(manage.get(), ModifyAddressActivity.class));
        delete.findViewById(R.id.btDelete).performClick();
        confirm();
        toast("删除成功");
        manage.pause().resume();
        until(() -> rows.getAdapter().getCount() == 1 && shows(list, "小明妈妈"));

        Activity picker = open(MyAddressActivity.class, new Intent());
        final ListView choices = picker.findViewById(R.id.lvAddress);
        until(() -> choices.getAdapter() != null && choices.getAdapter().getCount() == 1);
        // The row is built straight from the adapter, and its rlItemAddress is clicked to pick it.
        choices.getAdapter().getView(0, null, choices).findViewById(R.id.rlItemAddress).performClick();
        // The picker returns result code 1, with the chosen RecipientVo under the extra
        // "RecipientVo".
        assertEquals(1, shadowOf(picker).getResultCode());
        RecipientVo chosen = (RecipientVo) shadowOf(picker).getResultIntent().getSerializableExtra("RecipientVo");
        assertEquals("小明妈妈", chosen.getUserName());
    }
}
