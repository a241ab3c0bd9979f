package com.valrivio.app.ui;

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
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.MyOrderListActivity;
import com.valrivio.app.ui.activity.RefundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** My orders (job 30), the order detail (31) and refunds (32) against the seeded orders 800001 (Unreceipt) and 800002 (Complete). */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends TestSupport {

    @Before
    public void logIn() throws Exception {
        login();
    }

    /** All visible texts under a view, one a line. */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static void waitForText(final Activity a, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(a.getWindow().getDecorView()).contains(text);
            }
        });
    }

    private MyOrderListActivity orders(String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class);
        if (status != null) intent.putExtra("OrderStatus", status);
        return Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
    }

    private static View button(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void confirmReceiptMovesTheOrderToUnevaluate() throws Exception {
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
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.swipe_target);
        list.getChildAt(0).performClick();
        waitForText(a, "订单详情");
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.flOrderDetail) != null);
        a.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(a.getWindow().getDecorView()).contains("我的订单"));
    }

    @Test
    public void refundsListTheAfterSaleOrders() throws Exception {
        final boolean[] done = new boolean[1];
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
}
