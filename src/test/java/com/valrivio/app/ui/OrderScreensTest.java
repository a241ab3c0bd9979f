/*
 * Exercises the order list, order detail and refund screens against seeded backend orders, acting
 * as a user would and reading results from the rendered view tree or from backend state. texts
 * flattens every visible TextView under a view into newline-joined text, and waitForText polls
 * that for a substring, which is how most assertions wait for asynchronous loads. Some tests also
 * call ApiClient directly, either to prepare data (fifteen new unpaid orders, a return request) or
 * to check the effect of a UI action (reading the cart back). A backend status can be read
 * straight from its orders state with backendStatus.
 */
package com.valrivio.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivio.app.R;
import com.valrivio.app.TestSupport;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.order.CreateOrderRequest;
import com.valrivio.app.entity.message.client.order.CreateOrderResponse;
import com.valrivio.app.entity.message.vo.AddressVo;
import com.valrivio.app.entity.message.vo.CreateOrderStoreVo;
import com.valrivio.app.entity.message.vo.OrderInfoVo;
import com.valrivio.app.entity.message.vo.OrderProdcutVo;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.MyOrderListActivity;
import com.valrivio.app.ui.activity.OrderPayActivity;
import com.valrivio.app.ui.activity.RefundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.concurrent.Callable;

/** My orders (job 30: paged, pay, cancel, confirm receipt, buy again), the order detail (31) and refunds (32) against the seeded orders 800001 (Unreceipt) and 800002 (Complete). */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends TestSupport {

    /**
     * Each test starts signed in.
     */
    @Before
    public void logIn() throws Exception {
        login();
    }

    /** All visible texts under a view, one a line. */
    static String texts(View v) {
        // An invisible view hides its whole subtree, which is never visited. A TextView adds its
        // own text first, then a ViewGroup adds its children depth first, e.g. a row holding a
        // name label and a count label yields "name\ncount\n".
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Searches only the activity's own window, so text inside a dialog window is not seen here.
     */
    static void waitForText(final Activity a, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(a.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /**
     * A null status leaves the extra out, which the buy-again test uses to list orders of every
     * status.
     */
    private MyOrderListActivity orders(String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class);
        if (status != null) intent.putExtra("OrderStatus", status);
        return Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
    }

    private static View button(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text);
    }

    @Test
    public void confirmReceiptMovesTheOrderToUnevaluate() throws Exception {
        // The seeded Unreceipt order is listed with its product line; after confirming receipt in
        // the dialog the list shows its empty text and the order reappears under Unevaluate.
        MyOrderListActivity a = orders("Unreceipt");
        waitForText(a, "康宁大药房");
        assertTrue(texts(a.getWindow().getDecorView()).contains("感冒灵颗粒 10袋 x2"));
        button(a, "确认收货").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(a, "没有订单");
        MyOrderListActivity b = orders("Unevaluate");
        waitForText(b, "康宁大药房");
    }

    @Test
    public void buyAgainPutsTheLinesInTheCart() throws Exception {
        MyOrderListActivity a = orders(null);
        waitForText(a, "百草堂药店");
        // Buy again ends by finishing the list activity; the cart is then read back and serialized
        // with Gson so a substring check can find P003, or holds the error message so the
        // assertion prints it.
        button(a, "再次购买").performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
        final String[] cart = new String[1];
        ApiClient.getShoppingCartList(new ResultCallback<com.valrivio.app.entity.message.client.cart.ShoppingCartResponse>() {
            @Override
            public void onSuccess(com.valrivio.app.entity.message.client.cart.ShoppingCartResponse r) {
                cart[0] = new com.google.gson.Gson().toJson(r);
            }

            @Override
            public void onFailure(String msg) {
                cart[0] = msg;
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cart[0] != null;
            }
        });
        assertTrue(cart[0], cart[0].contains("P003"));
    }

    @Test
    public void tappingAnOrderOpensItsDetail() throws Exception {
        MyOrderListActivity a = orders("Unreceipt");
        waitForText(a, "康宁大药房");
        // swipe_target is the list inside the swipe layout; tapping the first row puts the detail
        // fragment into flOrderDetail of the same activity.
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.swipe_target);
        list.getChildAt(0).performClick();
        waitForText(a, "订单详情");
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.flOrderDetail) != null);
        a.onBackPressed();
        // Back pops the fragment; running the main looper completes that before the list title is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(a.getWindow().getDecorView()).contains("我的订单"));
    }

    @Test
    public void refundsListTheAfterSaleOrders() throws Exception {
        final boolean[] done = new boolean[1];
        // Requests a return of the completed order 800002, so the refund list then shows its store
        // and not the store of the Unreceipt order.
        ApiClient.getCancelOrder(MessageType.BackOrder, 800002L, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage r) {
                done[0] = true;
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        RefundActivity a = Robolectric.buildActivity(RefundActivity.class).setup().get();
        waitForText(a, "申请退款");
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("百草堂药店") && !shown.contains("康宁大药房"));
    }

    /** An unpaid order of P007 x count, as the order confirmation creates it. */
    private static void createOrder(int count) throws Exception {
        // The order goes to store 101 with address 7001; each call awaits the reply, and a failure
        // fails the test with the backend's message as the assertion text.
        CreateOrderStoreVo store = new CreateOrderStoreVo();
        store.setStoreId(101L);
        store.setProducts(Collections.singletonList(new OrderProdcutVo("P007", count, null, null)));
        AddressVo address = new AddressVo();
        address.setAddressId(7001L);
        CreateOrderRequest request = new CreateOrderRequest();
        request.setAddress(address);
        request.setOrderStoreList(Collections.singletonList(store));
        final Object[] reply = new Object[1];
        ApiClient.getCreateOrder(request, new ResultCallback<CreateOrderResponse>() {
            @Override
            public void onSuccess(CreateOrderResponse r) {
                reply[0] = r;
            }

            @Override
            public void onFailure(String msg) {
                reply[0] = msg;
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        assertTrue(String.valueOf(reply[0]), reply[0] instanceof CreateOrderResponse);
    }

    /**
     * Reads the backend's orders state as a JSON array and returns the status of the order with
     * that number, or null when none matches.
     */
    private String backendStatus(long orderNo) {
        for (JsonElement o : new JsonParser().parse(backend.state("orders")).getAsJsonArray()) {
            if (o.getAsJsonObject().get("orderNo").getAsLong() == orderNo) return o.getAsJsonObject().get("orderStatus").getAsString();
        }
        return null;
    }

    @Test
    public void unpaidOrdersArePagedAndArePaidOrCancelledFromTheList() throws Exception {
        // Counts 1 to 15 give fifteen distinct unpaid orders. The first load brings 14 of them
        // with rows laid out, and setting loading-more fetches the remaining one.
        for (int i = 1; i <= 15; i++) createOrder(i);
        final MyOrderListActivity a = orders("Unpay");
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.swipe_target);
        @SuppressWarnings("unchecked")
        final BaseQuickAdapter<OrderInfoVo, ?> adapter = (BaseQuickAdapter<OrderInfoVo, ?>) list.getAdapter();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getData().size() == 14 && list.getChildCount() > 0;
            }
        });
        ((SwipeToLoadLayout) a.findViewById(R.id.swipe_to_load_layout)).setLoadingMore(true);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getData().size() == 15;
            }
        });

        // The first order is captured before any action, because cancelling reloads the list and
        // shifts the items.
        OrderInfoVo first = adapter.getItem(0);
        // The right button pays: it starts OrderPayActivity with the order's own amount and the
        // isOrderList flag set.
        list.getChildAt(0).findViewById(R.id.btRight).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(first.getPayMoney(), pay.getSerializableExtra("PayMoney"));
        assertTrue(pay.getBooleanExtra("isOrderList", false));

        // The left button cancels after a confirming dialog; the reloaded list has 14 items with a
        // different first order, the backend marks the old one Cancel, and no remaining item
        // carries its number.
        list.getChildAt(0).findViewById(R.id.btLeft).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final long cancelled = first.getOrderNo();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getData().size() == 14 && adapter.getItem(0).getOrderNo() != cancelled;
            }
        });
        assertEquals("Cancel", backendStatus(cancelled));
        for (OrderInfoVo vo : adapter.getData()) assertFalse(vo.getOrderNo() == cancelled);
    }
}
