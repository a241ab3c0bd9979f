/*
 * Drives order confirmation and payment end to end against the test backend, checking rendered
 * amounts, the next started activity and the backend's order count per status. Most tests build a
 * one-store cart response in memory and hand it to OrderConfirmActivity under the
 * ShoppingCartResponseEx extra; the combo test fetches its cart from the backend instead. The
 * Intent that confirmation starts is fed unchanged into OrderPayActivity, so the pay tests rely on
 * confirm having just created the single unpaid order they then try to pay. Every asynchronous
 * reply is awaited with waitUntil polling a condition, and orders(status) asks the backend
 * directly what an action changed.
 */
package com.valrivio.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivio.app.R;
import com.valrivio.app.TestSupport;
import com.valrivio.app.entity.enums.ActionType;
import com.valrivio.app.entity.enums.ObtainType;
import com.valrivio.app.entity.enums.OrderStatus;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.client.cart.ShoppingCartResponse;
import com.valrivio.app.entity.message.client.order.FindUserOrderResponse;
import com.valrivio.app.entity.message.vo.ProductComboCardReVo;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Job 29: confirm the order (address, freight, points, coupons, promotions) and pay it (Alipay, WeChat, balance, nothing). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPayTest extends TestSupport {

    /** Confirms two P001 (30.00 + 8.00 freight) as the cart hands them over and submits. */
    private Intent confirm(boolean usePoints) throws Exception {
        login();
        // Prices are in cents: 1500 shows as 15.00, so two units make 30.00 before freight.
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
        // The cart goes in as a Serializable extra under the same key the cart screen fills when
        // it settles, as StoreCartTest checks.
        Intent intent = new Intent().putExtra("ShoppingCartResponseEx", cart);
        final OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // The total only reads 38.00 once the asynchronous freight reply has landed: 2 × 15.00 =
        // 30.00 plus 8.00 freight.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, R.id.tvOrderPayMoney).equals("实付款：￥38.00");
            }
        });
        // The address comes in a reply of its own, so it is awaited separately; the freight label
        // is already filled because the total above included it.
        waitUntil(() -> "收货人：小明".equals(text(activity, R.id.tvOrderAddressName)));
        assertEquals("快递 ￥8.00", text(activity, R.id.tvFreight));
        if (usePoints) {
            // Ticking the points box takes 5.00 off at once (38.00 → 33.00), with no reply to wait
            // for.
            activity.findViewById(R.id.cbOrderPoint).performClick();
            assertEquals("实付款：￥33.00", text(activity, R.id.tvOrderPayMoney));
        }
        // Submitting creates the order on the backend and then starts the pay screen; peek waits
        // without consuming, and getNextStartedActivity then removes that Intent from the recorded
        // queue.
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

    /**
     * Requests page 1 of the user's orders in one status and counts them, treating a null list as
     * 0. Only onSuccess fills the reference, so a failing request leaves the wait unsatisfied
     * rather than returning a count.
     */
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

    /**
     * Compares only the most recent toast, so an older toast with the same text would satisfy the
     * wait at once.
     */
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
        // With points the pay screen receives 3300 cents (33.00), and exactly one unpaid order
        // exists on the backend.
        Intent pay = confirm(true);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3300, pay.getSerializableExtra("PayMoney"));
        assertEquals(1, orders(OrderStatus.Unpay));

        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        assertEquals("￥33.00", text(activity, R.id.tvOrderPayMoney));
        // With the default pay method still selected, the click is expected to end in the failure
        // toast.
        activity.findViewById(R.id.btOrderPay).performClick();
        waitToast("对不起，支付失败");
        // The rbOrderPayWeixin option ends in a toast asking for its client app to be installed,
        // so this path does not pay either.
        activity.findViewById(R.id.rbOrderPayWeixin).performClick();
        activity.findViewById(R.id.btOrderPay).performClick();
        waitToast("请安装微信客户端");
        // Neither failed attempt may change the order: it is still the one unpaid order.
        assertEquals(1, orders(OrderStatus.Unpay));
    }

    @Test
    public void balancePayRefusesAWrongPasswordAndPaysWithTheRightOne() throws Exception {
        // Without points the pay amount stays at 38.00.
        Intent pay = confirm(false);
        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        activity.findViewById(R.id.rbOrderPayBalance).performClick();

        activity.findViewById(R.id.btOrderPay).performClick();
        // A wrong password: any toast is accepted as the sign that the reply came, and the order
        // must stay unpaid.
        typePassword("000000");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(1, orders(OrderStatus.Unpay));

        activity.findViewById(R.id.btOrderPay).performClick();
        // typePassword reads the latest dialog, so this reaches the dialog opened by the second
        // click, not the first one.
        typePassword(PASSWORD);
        waitToast("支付成功");
        // Success leads to MyOrderListActivity, moves the order from Unpay to Undeliver, and
        // finishes the pay screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, orders(OrderStatus.Unpay));
        assertEquals(1, orders(OrderStatus.Undeliver));
        assertTrue(activity.isFinishing());
    }

    /**
     * Puts the whole password straight into the grid widget's first child, which the cast requires
     * to be an EditText, inside the most recently shown dialog.
     */
    private static void typePassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridPasswordView view = (GridPasswordView) dialog.findViewById(R.id.pswView);
        ((EditText) view.getChildAt(0)).setText(password);
    }

    /**
     * Coupons and total come from separate replies, so both the expected total and a non-empty
     * coupon label are awaited before the activity is returned.
     */
    private OrderConfirmActivity open(Intent intent, final String payMoney) throws Exception {
        final OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, R.id.tvOrderPayMoney).equals(payMoney) && !text(activity, R.id.tvCoupons).isEmpty();
            }
        });
        return activity;
    }

    @Test
    public void aComboOrderShowsWhatTheComboSavesInItsDialog() throws Exception {
        login();
        ProductComboCardReVo main = new ProductComboCardReVo();
        main.setProductCode("P001");
        final AtomicReference<ShoppingCartResponse> card = new AtomicReference<>();
        // Asks the backend for a combo cart with P001 as the main product of combo 401.
        ApiClient.getProductComboCard(new ArrayList<>(Collections.singletonList(main)), 401L, new ResultCallback<ShoppingCartResponse>() {
            @Override
            public void onSuccess(ShoppingCartResponse response) {
                card.set(response);
            }

            @Override
            public void onFailure(String error) {
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return card.get() != null;
            }
        });
        // The reply is marked as a ProductCombo order and passed together with the combo id, as
        // the confirmation screen receives a combo purchase.
        card.get().setActionType(ActionType.ProductCombo);
        Intent intent = new Intent().putExtra("ProductComboId", 401L).putExtra("ShoppingCartResponseEx", card.get());
        // 13.00 + 24.00 in the combo, 8.00 freight
        OrderConfirmActivity activity = open(intent, "实付款：￥45.00");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.btShopCombo).getVisibility() == View.VISIBLE;
            }
        });
        // The combo saves 6.00, and without a gift the gift button stays hidden.
        assertEquals("省6.00元", text(activity, R.id.tvShopCombo));
        assertEquals(View.GONE, activity.findViewById(R.id.btShopGive).getVisibility());
        activity.findViewById(R.id.btShopCombo).performClick();
        // Running the main looper lets the dialog opened by the click show before it is read as
        // the latest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "省6.00元：感冒组合装"));
    }

    @Test
    public void couponsLowerTheTotalAGiftShowsAndAZeroOrderIsPaidWithoutThePayScreen() throws Exception {
        login();
        final AtomicReference<String> obtained = new AtomicReference<>();
        // Claims coupon 304 as a buyer first; the error text is stored on failure so the assertion
        // below prints the backend's reason.
        ApiClient.getObtainCoupon(null, 304L, ObtainType.Buyer, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage response) {
                obtained.set("ok");
            }

            @Override
            public void onFailure(String error) {
                obtained.set(error);
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return obtained.get() != null;
            }
        });
        assertEquals("ok", obtained.get());
        ProductVo p = new ProductVo();
        p.setProductCode("P001");
        p.setProductName("感冒灵颗粒 10袋");
        p.setProductSalesPrice(1500);
        // Four units at 15.00 make 60.00.
        p.setProductCount(4);
        p.setStoreId(101L);
        ShoppingCartVo store = new ShoppingCartVo();
        store.setStoreName("康宁大药房");
        store.setProducts(new ArrayList<>(Collections.singletonList(p)));
        ShoppingCartResponse cart = new ShoppingCartResponse();
        cart.setCartList(new ArrayList<>(Collections.singletonList(store)));
        // 60.00 reaches the free freight (49.00) and the gift (50.00)
        final OrderConfirmActivity activity = open(new Intent().putExtra("ShoppingCartResponseEx", cart), "实付款：￥60.00");
        // the freight arrives in a reply of its own
        waitUntil(() -> "快递 免运费".equals(text(activity, R.id.tvFreight)));
        // A plain cart shows no combo button.
        assertEquals(View.GONE, activity.findViewById(R.id.btShopCombo).getVisibility());
        activity.findViewById(R.id.btShopGive).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View gift = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The gift dialog lists the gift product with quantity 1.
        assertTrue(shows(gift, "板蓝根颗粒 20袋") && shows(gift, "x1"));

        // The claimed coupon is one of the two usable coupons the label counts.
        assertEquals("2张可用", text(activity, R.id.tvCoupons));
        activity.findViewById(R.id.btCoupons).performClick();
        // The first coupon takes 5.00 off: 60.00 → 55.00.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("实付款：￥55.00", text(activity, R.id.tvOrderPayMoney));
        activity.findViewById(R.id.btCoupons).performClick();
        // After choosing the second item the coupon label reads -60.00 and the total drops to
        // 0.00.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("-￥60.00", text(activity, R.id.tvCoupons));
        assertEquals("实付款：￥0.00", text(activity, R.id.tvOrderPayMoney));

        // With a 0.00 total, submitting skips the pay screen: an alert whose positive button is
        // labelled by its text is awaited, confirmed, and followed by the success toast.
        activity.findViewById(R.id.btOrderSubmit).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && dialog.isShowing() && dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("知道了");
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("恭喜您，支付成功！");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderListActivity.class.getName(), next.getComponent().getClassName());
        // The order list opens on the Undeliver status, where the order now sits.
        assertEquals("Undeliver", next.getStringExtra("OrderStatus"));
        assertEquals(0, orders(OrderStatus.Unpay));
        assertEquals(1, orders(OrderStatus.Undeliver));
    }
}
