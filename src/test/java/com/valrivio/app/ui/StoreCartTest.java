/*
 * Checks the store-grouped cart screen: selection and totals, delete mode, the empty state with
 * suggested products, and how count changes reach the backend. Each test fills the backend cart
 * through ApiClient one product at a time, then builds MyStoreCartActivity and keeps it and its
 * list in fields that every helper reads. For a two-store cart, rows 0 and 2 carry the store name
 * and store checkbox while rows 1 and 3 carry the product controls. Count changes reach the
 * backend some time after the tap, so backendCount reads backend state directly and waitCount
 * advances the main looper clock before polling.
 */
package com.valrivio.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valrivio.app.R;
import com.valrivio.app.TestSupport;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.cart.ShoppingCartResponse;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.LoginActivity;
import com.valrivio.app.ui.activity.MyStoreCartActivity;
import com.valrivio.app.ui.activity.OrderConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Job 27: the cart grouped by store, selection, counts and totals, delete mode, the empty state, check out. */
@RunWith(RobolectricTestRunner.class)
public class StoreCartTest extends TestSupport {

    /**
     * Both fields are set by addAndOpen, so it must run before any helper that reads the screen.
     */
    private MyStoreCartActivity activity;
    private ListView lvStoreCart;

    /**
     * Logs in before adding; addAndOpen alone opens the cart signed out.
     */
    private void openCartWith(String... codes) throws Exception {
        login();
        addAndOpen(codes);
    }

    private void addAndOpen(String... codes) throws Exception {
        // One at a time, so that the cart keeps this order.
        for (int i = 0; i < codes.length; i++) {
            // Each add must answer "ok" before the next starts; a failure fails the test with the
            // backend's message.
            final AtomicReference<String> added = new AtomicReference<>();
            ApiClient.getAddShoppingCart(codes[i], null, null, new ResultCallback<ResponseMessage>() {
                @Override
                public void onSuccess(ResponseMessage message) {
                    added.set("ok");
                }

                @Override
                public void onFailure(String error) {
                    added.set(error);
                }
            });
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return added.get() != null;
                }
            });
            assertEquals("ok", added.get());
        }
        // The activity is built only after every add has been answered, so its first load sees the
        // whole cart.
        activity = Robolectric.buildActivity(MyStoreCartActivity.class).setup().get();
        lvStoreCart = (ListView) activity.findViewById(R.id.lvStoreCart);
    }

    private void waitRows(final int rows) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The child count is checked as well as the adapter count, so the rows are laid
                // out and getChildAt can reach them.
                return lvStoreCart.getAdapter() != null && lvStoreCart.getAdapter().getCount() == rows && lvStoreCart.getChildCount() == rows;
            }
        });
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void linesGroupedByStoreSelectedLinesTotalAndCheckOut() throws Exception {
        openCartWith("P001", "P003");
        waitRows(4);
        assertEquals("康宁大药房", ((TextView) lvStoreCart.getChildAt(0).findViewById(R.id.tvStoreName)).getText().toString());
        assertEquals("百草堂药店", ((TextView) lvStoreCart.getChildAt(2).findViewById(R.id.tvStoreName)).getText().toString());
        // Every line starts selected: 15.00 + 12.00 = 27.00.
        assertEquals("合计：￥27.00", text(R.id.tvStoreCartTotal));

        // Unticking the P003 line leaves 15.00 and one line to settle.
        lvStoreCart.getChildAt(3).findViewById(R.id.cbStoreMedicine).performClick();
        assertEquals("合计：￥15.00", text(R.id.tvStoreCartTotal));
        assertEquals("结算(1)", text(R.id.btStoreCartSettle));

        // Settling passes only the selected lines: one store holding P001.
        activity.findViewById(R.id.btStoreCartSettle).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), intent.getComponent().getClassName());
        ShoppingCartResponse selected = (ShoppingCartResponse) intent.getSerializableExtra("ShoppingCartResponseEx");
        assertEquals(1, selected.getCartList().size());
        assertEquals("P001", selected.getCartList().get(0).getProducts().get(0).getProductCode());
    }

    @Test
    public void deleteModeRemovesTheSelectedLinesAndAnEmptyCartShowsTheEmptyState() throws Exception {
        openCartWith("P001", "P003");
        waitRows(4);
        // The menu button switches to delete mode, which shows the delete button.
        activity.findViewById(R.id.btMenu).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btStoreCartDelete).getVisibility());

        // Clicking the first store's box flips its selection, and the delete that follows leaves
        // only that store's two rows.
        lvStoreCart.getChildAt(0).findViewById(R.id.cbStore).performClick();
        activity.findViewById(R.id.btStoreCartDelete).performClick();
        waitRows(2);
        assertEquals("康宁大药房", ((TextView) lvStoreCart.getChildAt(0).findViewById(R.id.tvStoreName)).getText().toString());

        // The menu button is pressed again before the second delete, which removes the remaining
        // lines; the list then hides, the go-shopping area shows and the menu is no longer shown.
        activity.findViewById(R.id.btMenu).performClick();
        activity.findViewById(R.id.btStoreCartDelete).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lvStoreCart.getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llGoShopping).getVisibility());
        assertFalse(activity.findViewById(R.id.tvMenu).isShown());
    }

    /** The count of a line in the backend's cart of the seeded user, 0 when it has none. */
    private int backendCount(String code) {
        // Takes the first user in the backend's users state and scans its cart array for the
        // product code.
        JsonElement user = new JsonParser().parse(backend.state("users")).getAsJsonArray().get(0);
        for (JsonElement line : user.getAsJsonObject().getAsJsonArray("cart")) {
            if (code.equals(line.getAsJsonObject().get("productCode").getAsString())) {
                return line.getAsJsonObject().get("count").getAsInt();
            }
        }
        return 0;
    }

    private void waitCount(final String code, final int count) throws Exception {
        // Advancing the main looper clock by 500 ms runs the posts delayed within that span, so
        // changes held back after a tap are sent before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backendCount(code) == count;
            }
        });
    }

    /** Clicks a view of a row, and lets the list redraw. */
    private void click(int row, int id) {
        // Running the main looper afterwards lets the list redraw, so later getChildAt calls see
        // the updated rows.
        lvStoreCart.getChildAt(row).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void plusMinusAndTypedCountsReachTheBackendOnceTheTapsSettle() throws Exception {
        openCartWith("P001", "P004");
        waitRows(4);
        // Two taps show 3 × 15.00 + 8.00 for P004 = 53.00 at once, while the backend still holds 1
        // until the taps settle.
        click(1, R.id.btStoreMedicineAdd);
        click(1, R.id.btStoreMedicineAdd);
        assertEquals("合计：￥53.00", text(R.id.tvStoreCartTotal));
        assertEquals(1, backendCount("P001"));
        waitCount("P001", 3);
        // One tap down settles as 2 on the backend.
        click(1, R.id.btStoreMedicineSubtract);
        waitCount("P001", 2);

        // The count dialog refuses 0 with a toast and stays open; 5 is then accepted, giving 5 ×
        // 15.00 + 8.00 = 83.00.
        click(1, R.id.tvMedicineCount);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etCount)).setText("0");
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etCount)).setText("5");
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertEquals("5", ((TextView) lvStoreCart.getChildAt(1).findViewById(R.id.tvMedicineCount)).getText().toString());
        assertEquals("合计：￥83.00", text(R.id.tvStoreCartTotal));
        waitCount("P001", 5);

        // P004: 3 in stock but at most 2 an order; two quick taps send 3 at once, which the backend refuses.
        click(3, R.id.btStoreMedicineAdd);
        click(3, R.id.btStoreMedicineAdd);
        // After the taps settle, the refusal toast shows and the row's count falls back to 1; the
        // backend keeps 1 and the total returns to 83.00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "库存不足，或商品已限购".equals(ShadowToast.getTextOfLatestToast())
                        && "1".equals(((TextView) lvStoreCart.getChildAt(3).findViewById(R.id.tvMedicineCount)).getText().toString());
            }
        });
        assertEquals(1, backendCount("P004"));
        assertEquals("合计：￥83.00", text(R.id.tvStoreCartTotal));
    }

    @Test
    public void quickCountChangesOnTwoLinesBothReachTheBackend() throws Exception {
        openCartWith("P001", "P003");
        waitRows(4);
        // Taps on two different lines in quick succession must both arrive: each line reaches 2 on
        // the backend.
        click(1, R.id.btStoreMedicineAdd);
        click(3, R.id.btStoreMedicineAdd);
        waitCount("P003", 2);
        waitCount("P001", 2);
    }

    @Test
    public void selectionByStoreAndAll() throws Exception {
        openCartWith("P001", "P003");
        waitRows(4);
        CheckBox all = (CheckBox) activity.findViewById(R.id.cbStoreCartAll);
        // Select-all starts ticked, so clicking it clears every line and the total drops to 0.00.
        all.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("合计：￥0.00", text(R.id.tvStoreCartTotal));
        assertFalse(((CheckBox) lvStoreCart.getChildAt(1).findViewById(R.id.cbStoreMedicine)).isChecked());

        // The second store's box selects its P003 line only: 12.00, and select-all stays off.
        click(2, R.id.cbStore);
        assertEquals("合计：￥12.00", text(R.id.tvStoreCartTotal));
        assertTrue(((CheckBox) lvStoreCart.getChildAt(3).findViewById(R.id.cbStoreMedicine)).isChecked());
        assertFalse(all.isChecked());

        // Selecting P001 as well ticks its store box and select-all, and the settle button counts
        // 2 lines.
        click(1, R.id.cbStoreMedicine);
        assertTrue(((CheckBox) lvStoreCart.getChildAt(0).findViewById(R.id.cbStore)).isChecked());
        assertTrue(all.isChecked());
        assertEquals("结算(2)", text(R.id.btStoreCartSettle));
    }

    @Test
    public void emptyCartListsTheMostPopularWhoseCartButtonAsksForALoginThenAdds() throws Exception {
        // No login and no products: the cart opens empty and shows the popular products grid.
        addAndOpen();
        final GridView grid = (GridView) activity.findViewById(R.id.gvStoreCartEmpty);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getChildCount() > 0;
            }
        });
        assertEquals("今日最受欢迎", text(R.id.tvMostPopular));
        assertEquals("板蓝根颗粒 20袋", ((TextView) grid.getChildAt(0).findViewById(R.id.tvMedicineName)).getText().toString());
        // Signed out, the grid's cart icon starts LoginActivity instead of adding.
        grid.getChildAt(0).findViewById(R.id.ivShopCart).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once signed in the same icon adds P007, giving a store row and a product row; the
        // heading changes and the grid reloads without that product.
        login();
        grid.getChildAt(0).findViewById(R.id.ivShopCart).performClick();
        waitRows(2);
        assertEquals(1, backendCount("P007"));
        assertEquals("可能你想要", text(R.id.tvMostPopular));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() > 0 && !shows(grid, "板蓝根颗粒 20袋");
            }
        });
    }
}
