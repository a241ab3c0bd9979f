/*
 * Exercises the product-details screen: loading a product by code, banner pictures and the picture
 * viewer, store and review links, favourites, sharing, cart and buy-now, prescription products and
 * bundles. open() builds the screen from an Intent whose ProductVo holds only a code, then waits
 * for the name to load, so each test starts from a filled page. The helpers front, shown and
 * comboBox reach into laid-out ViewPager pages, Glide's request on an image view, and combo list
 * rows. A logged-out favourite tap goes to LoginActivity, so most tests call login() first.
 */
package com.valrivio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrivio.app.R;
import com.valrivio.app.TestSupport;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.message.client.cart.ShoppingCartResponse;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.ui.fragment.MedicineDetailsBannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** Job 25 (product details), 26 (favourites), 28 (bundle from the details) and the entry of 34 (Rx request). */
@RunWith(RobolectricTestRunner.class)
public class MedicineDetailsActivityTest extends TestSupport {

    /** Opens the details the way a caller does: a ProductVo holding only the code, under the given key. */
    private MedicineDetailsActivity open(String key, String productCode) throws Exception {
        // Only the code is set; everything else the page shows has to come from the backend.
        ProductVo vo = new ProductVo();
        vo.setProductCode(productCode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineDetailsActivity.class).putExtra(key, vo);
        final MedicineDetailsActivity activity = Robolectric.buildActivity(MedicineDetailsActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The name stays empty until details load, so a non-empty name marks the request
                // done; settle(300) then gives the rest of the page time to settle.
                return text(activity, R.id.tvMedicineName).length() > 0;
            }
        });
        settle(300);
        return activity;
    }

    private static String text(MedicineDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProductAndOpensStoreAndReviews() throws Exception {
        // Clearing UserInfo logs the user out, which the favourite tap at the end relies on.
        UserInfo.getInstance().clearUserInfo();
        MedicineDetailsActivity activity = open("ProductVo", "P001");
        assertEquals("感冒灵颗粒 10袋", text(activity, R.id.tvMedicineName));
        // The price shows the yen sign (U+00A5) and two decimals.
        assertEquals("\u00A515.00", text(activity, R.id.tvMedicinePrice));
        assertEquals("康宁大药房", text(activity, R.id.tvStoreName));
        MedicineDetailsBannerFragment banner = (MedicineDetailsBannerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flBanner);
        // The banner fragment gets the product's pictures in its arguments under ImageList; P001
        // has two.
        assertEquals(2, banner.getArguments().getStringArrayList("ImageList").size());
        // The pictures take the banner's height and a tap on one opens the picture viewer.
        android.view.ViewGroup pager = (android.view.ViewGroup) activity.findViewById(R.id.autoScrollViewPager);
        assertTrue(pager.getHeight() > 0 && pager.getChildAt(0).getHeight() > 0);
        pager.getChildAt(0).performClick();
        assertEquals(MedicineBannerImageDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.wvImgDetail)).getLastLoadDataWithBaseURL().data.contains("感冒灵"));

        activity.findViewById(R.id.rlStore).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        // The store link carries store 101 as the long extra StoreId; the review link carries the
        // product code.
        assertEquals(101L, store.getLongExtra("StoreId", 0));
        activity.findViewById(R.id.rlComment).performClick();
        assertEquals("P001", shadowOf(activity).getNextStartedActivity().getStringExtra("ProductCode"));

        // Logged out, favouriting asks for login.
        activity.findViewById(R.id.tvFavorite).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page a pager shows, after laying it out. */
    private static View front(ViewPager pager) throws Exception {
        settle(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen; with
            // no match the test fails instead of clicking a wrong page.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page in front");
    }

    /** The address an image view was given to show. */
    private static Object shown(View image) throws Exception {
        // Glide keeps its request as the view's tag; the private model field of that
        // GenericRequest is the address it was asked to load.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(image.getTag());
    }

    @Test
    public void theViewerShowsTheTappedPicture() throws Exception {
        MedicineDetailsActivity activity = open("ProductVo", "P001");
        ViewPager banner = (ViewPager) activity.findViewById(R.id.autoScrollViewPager);
        // Moves one item forward without animation; whatever the pager's raw item number, the tap
        // must report Position 1, and a viewer built from that same intent must show the second
        // URL of ImageUrlList.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        front(banner).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("Position", -1));
        MedicineBannerImageDetailsActivity viewer = Robolectric.buildActivity(MedicineBannerImageDetailsActivity.class, intent).setup().get();
        View page = front((ViewPager) viewer.findViewById(R.id.bannerViewPager));
        assertEquals(intent.getStringArrayListExtra("ImageUrlList").get(1), shown(page));
    }

    @Test
    public void favouriteToggleIsKeptByTheBackend() throws Exception {
        login();
        // StoreActivity passes the ProductVo under "ProductCode".
        MedicineDetailsActivity activity = open("ProductCode", "P002");
        // The label reads not-favourited before the tap and favourited after it settles.
        assertEquals("收藏", text(activity, R.id.tvFavorite));
        activity.findViewById(R.id.tvFavorite).performClick();
        settle(500);
        assertEquals("已收藏", text(activity, R.id.tvFavorite));
        // A fresh screen opened under the other key also shows favourited, so the state comes from
        // the backend, not from the first activity.
        assertEquals("已收藏", text(open("ProductVo", "P002"), R.id.tvFavorite));

        // Job 26: the favourites list shows it first.
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // The favourites list fills asynchronously; P002, just favourited, must come first.
        final BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) favourites.findViewById(R.id.swipe_target)).getAdapter();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !list.getData().isEmpty();
            }
        });
        assertEquals("P002", ((ProductVo) list.getData().get(0)).getProductCode());
    }

    @Test
    public void shareShowsTheSheetWithQrCode() throws Exception {
        login();
        MedicineDetailsActivity activity = open("ProductVo", "P001");
        // btMenu opens the share sheet as a dialog whose QR code row must be visible.
        activity.findViewById(R.id.btMenu).performClick();
        settle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rlQrCode).getVisibility());
    }

    @Test
    public void addToCartStopsAtThePurchaseLimit() throws Exception {
        login();
        MedicineDetailsActivity activity = open("ProductVo", "P004");
        // P004 accepts two single adds; the third is refused with the stock-or-limit toast.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.btAddCart).performClick();
            settle(400);
            assertEquals("已添加到购物车", ShadowToast.getTextOfLatestToast());
        }
        activity.findViewById(R.id.btAddCart).performClick();
        settle(400);
        assertEquals("库存不足，或商品已限购", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyNowGoesToOrderConfirmation() throws Exception {
        login();
        MedicineDetailsActivity activity = open("ProductVo", "P001");
        activity.findViewById(R.id.btBuyNow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In the quantity dialog btAdd raises the count from 1 to 2 before confirming; the count
        // reaches OrderConfirmActivity inside a ShoppingCartResponse.
        dialog.findViewById(R.id.btAdd).performClick();
        dialog.findViewById(R.id.tvConfirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        ShoppingCartResponse cart = (ShoppingCartResponse) next.getSerializableExtra("ShoppingCartResponseEx");
        ProductVo product = cart.getCartList().get(0).getProducts().get(0);
        assertEquals("P001", product.getProductCode());
        assertEquals(2, product.getProductCount().intValue());
    }

    @Test
    public void prescriptionDrugIsRegisteredNotCarted() throws Exception {
        login();
        MedicineDetailsActivity activity = open("ProductVo", "P003");
        // Prescription product P003 hides Add to Cart; Buy Now at the default count of 1 leads to
        // SaveRecipeRqmActivity with a ProductVo holding store 102 instead of an order.
        assertEquals(View.GONE, activity.findViewById(R.id.btAddCart).getVisibility());
        activity.findViewById(R.id.btBuyNow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveRecipeRqmActivity.class.getName(), next.getComponent().getClassName());
        ProductVo product = (ProductVo) next.getSerializableExtra("ProductVo");
        assertEquals(1, product.getProductCount().intValue());
        assertEquals(102L, product.getStoreId().longValue());
    }

    @Test
    public void bundleTotalsAndCheckout() throws Exception {
        login();
        MedicineDetailsActivity activity = open("ProductVo", "P001");
        activity.findViewById(R.id.rlCombo).performClick();
        // The combo panel loads asynchronously; idling the main looper for 500 ms lets it fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // For P001's fixed bundle the totals are 37.00 to pay and 6.00 saved.
        assertEquals("37.00元", text(activity, R.id.tvAllPayMoney));
        assertEquals("6.00元", text(activity, R.id.tvAllComboMoney));
        // A fixed combo's items are locked on.
        assertEquals(false, comboBox(activity, 1).isEnabled());
        assertTrue(comboBox(activity, 1).isChecked());
        activity.findViewById(R.id.btGoPay).performClick();
        settle(500);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // Checkout sends the combo id, 401 here, as ProductComboId.
        assertEquals(401L, next.getLongExtra("ProductComboId", 0));
    }

    @Test
    @Config(qualifiers = "h400dp")
    public void aFixedBundleCountsItsRowsBelowTheScreen() throws Exception {
        login();
        MedicineDetailsActivity activity = open("ProductVo", "P001");
        activity.findViewById(R.id.rlCombo).performClick();
        // The totals must match the 37.00 of bundleTotalsAndCheckout even though the h400dp screen
        // lays out fewer rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // this short screen lays out only the first row; the second counts all the same
        assertEquals("37.00元", text(activity, R.id.tvAllPayMoney));
    }

    /** The check box of a combo row, after laying the combo's list out. */
    private static CheckBox comboBox(MedicineDetailsActivity activity, int position) {
        // Measuring and laying out at an exact 1080 by 5000 pixels gives the rows view holders;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.flCombo).findViewById(R.id.swipe_target);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return (CheckBox) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cbCombo);
    }

    @Test
    public void optionalBundleItemsChangeTheTotalsAndGoToCheckout() throws Exception {
        login();
        MedicineDetailsActivity activity = open("ProductVo", "P007");
        activity.findViewById(R.id.rlCombo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Only the main product (8.00, list 10.00) at first; it stays locked on.
        assertEquals("8.00元", text(activity, R.id.tvAllPayMoney));
        assertEquals("2.00元", text(activity, R.id.tvAllComboMoney));
        assertEquals(false, comboBox(activity, 0).isEnabled());
        // Item 1 adds 25.00 to pay and 3.00 saved, item 2 adds 17.00 and 2.90: both give
        // 8.00+25.00+17.00=50.00 and 2.00+3.00+2.90=7.90, and unticking item 1 leaves 25.00 and
        // 4.90.
        comboBox(activity, 1).performClick();
        comboBox(activity, 2).performClick();
        assertEquals("50.00元", text(activity, R.id.tvAllPayMoney));
        assertEquals("7.90元", text(activity, R.id.tvAllComboMoney));
        comboBox(activity, 1).performClick();
        assertEquals("25.00元", text(activity, R.id.tvAllPayMoney));
        assertEquals("4.90元", text(activity, R.id.tvAllComboMoney));

        activity.findViewById(R.id.btGoPay).performClick();
        settle(500);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(402L, next.getLongExtra("ProductComboId", 0));
        ShoppingCartResponse cart = (ShoppingCartResponse) next.getSerializableExtra("ShoppingCartResponseEx");
        List<ProductVo> lines = cart.getCartList().get(0).getProducts();
        // Only ticked items reach the order, the main product P007 then P005; P005's 1700 matches
        // the 17.00 it added to the total, so prices travel in hundredths.
        assertEquals(2, lines.size());
        assertEquals("P007", lines.get(0).getProductCode());
        assertEquals("P005", lines.get(1).getProductCode());
        assertEquals(1700, lines.get(1).getProductSalesPrice().intValue());
    }
}
