package com.valrivio.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivio.app.R;
import com.valrivio.app.TestSupport;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.cart.ShoppingCartResponse;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.MyStoreCartActivity;
import com.valrivio.app.ui.activity.OrderConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Job 27: the cart grouped by store, selection and totals, delete mode, check out. */
@RunWith(RobolectricTestRunner.class)
public class StoreCartTest extends TestSupport {

    private MyStoreCartActivity activity;
    private ListView lvStoreCart;

    private void openCartWith(String... codes) throws Exception {
        login();
        // One at a time, so that the cart keeps this order.
        for (int i = 0; i < codes.length; i++) {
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
        activity = Robolectric.buildActivity(MyStoreCartActivity.class).setup().get();
        lvStoreCart = (ListView) activity.findViewById(R.id.lvStoreCart);
    }

    private void waitRows(final int rows) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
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
        assertEquals("合计：￥27.00", text(R.id.tvStoreCartTotal));

        lvStoreCart.getChildAt(3).findViewById(R.id.cbStoreMedicine).performClick();
        assertEquals("合计：￥15.00", text(R.id.tvStoreCartTotal));
        assertEquals("结算(1)", text(R.id.btStoreCartSettle));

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
        activity.findViewById(R.id.btMenu).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btStoreCartDelete).getVisibility());

        lvStoreCart.getChildAt(0).findViewById(R.id.cbStore).performClick();
        activity.findViewById(R.id.btStoreCartDelete).performClick();
        waitRows(2);
        assertEquals("康宁大药房", ((TextView) lvStoreCart.getChildAt(0).findViewById(R.id.tvStoreName)).getText().toString());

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
}
