package com.valrivio.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivio.app.R;
import com.valrivio.app.TestSupport;
import com.valrivio.app.entity.enums.OrderStatus;
import com.valrivio.app.entity.message.client.cart.ShoppingCartResponse;
import com.valrivio.app.entity.message.client.order.FindUserOrderResponse;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.ShoppingCartVo;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.MyOrderListActivity;
import com.valrivio.app.ui.activity.OrderConfirmActivity;
import com.valrivio.app.ui.activity.OrderPayActivity;

import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Job 29: confirm the order (address, freight, points) and pay it (Alipay, WeChat, balance). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPayTest extends TestSupport {

    /** Confirms two P001 (30.00 + 8.00 freight) as the cart hands them over and submits. */
    private Intent confirm(boolean usePoints) throws Exception {
        login();
        ProductVo p = new ProductVo();
        p.setProductCode("P001");
        p.setProductName("感冒灵颗粒 10袋");
        p.setProductSalesPrice(1500);
        p.setProductCount(2);
        p.setStoreId(101L);
        ShoppingCartVo store = new ShoppingCartVo();
        store.setStoreName("康宁大药房");
        store.setProducts(new ArrayList<>(Collections.singletonList(p)));
        ShoppingCartResponse cart = new ShoppingCartResponse();
        cart.setCartList(new ArrayList<>(Collections.singletonList(store)));
        Intent intent = new Intent().putExtra("ShoppingCartResponseEx", cart);
        final OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, R.id.tvOrderPayMoney).equals("实付款：￥38.00");
            }
        });
        assertEquals("收货人：小明", text(activity, R.id.tvOrderAddressName));
        assertEquals("快递 ￥8.00", text(activity, R.id.tvFreight));
        if (usePoints) {
            activity.findViewById(R.id.cbOrderPoint).performClick();
            assertEquals("实付款：￥33.00", text(activity, R.id.tvOrderPayMoney));
        }
        activity.findViewById(R.id.btOrderSubmit).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int orders(OrderStatus status) throws Exception {
        final AtomicReference<FindUserOrderResponse> reply = new AtomicReference<>();
        ApiClient.getFindUserOrder(1, status, null, new ResultCallback<FindUserOrderResponse>() {
            @Override
            public void onSuccess(FindUserOrderResponse response) {
                reply.set(response);
            }

            @Override
            public void onFailure(String error) {
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply.get() != null;
            }
        });
        return reply.get().getOrders() == null ? 0 : reply.get().getOrders().size();
    }

    private void waitToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void confirmCreatesTheOrderWithPointsAndOpensPayWhereAlipayAndWechatLeaveItUnpaid() throws Exception {
        Intent pay = confirm(true);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3300, pay.getSerializableExtra("PayMoney"));
        assertEquals(1, orders(OrderStatus.Unpay));

        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        assertEquals("￥33.00", text(activity, R.id.tvOrderPayMoney));
        activity.findViewById(R.id.btOrderPay).performClick();
        waitToast("对不起，支付失败");
        activity.findViewById(R.id.rbOrderPayWeixin).performClick();
        activity.findViewById(R.id.btOrderPay).performClick();
        waitToast("请安装微信客户端");
        assertEquals(1, orders(OrderStatus.Unpay));
    }

    @Test
    public void balancePayRefusesAWrongPasswordAndPaysWithTheRightOne() throws Exception {
        Intent pay = confirm(false);
        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        activity.findViewById(R.id.rbOrderPayBalance).performClick();

        activity.findViewById(R.id.btOrderPay).performClick();
        typePassword("000000");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(1, orders(OrderStatus.Unpay));

        activity.findViewById(R.id.btOrderPay).performClick();
        typePassword(PASSWORD);
        waitToast("支付成功");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, orders(OrderStatus.Unpay));
        assertEquals(1, orders(OrderStatus.Undeliver));
        assertTrue(activity.isFinishing());
    }

    private static void typePassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridPasswordView view = (GridPasswordView) dialog.findViewById(R.id.pswView);
        ((EditText) view.getChildAt(0)).setText(password);
    }
}
