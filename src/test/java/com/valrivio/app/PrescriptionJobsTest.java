/*
 * Robolectric tests for the prescription-drug request form and for the prescription lists in the
 * store cart. The first test adds a second address through ApiClient and opens an Rx product's
 * details to reach the request form. It then swaps in that address with the picker, checks the
 * form's own validation messages and reads the stored request back from the backend. The second
 * test makes two prescription lists by scanning, then opens one, long-presses it to delete it, and
 * checks backend state after each step. Both tests lean on the local call, text, indexOf and
 * statusOf helpers.
 */
package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.RecipientVo;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.activity.MyAddressActivity;
import com.valrivio.app.ui.activity.MyStoreCartActivity;
import com.valrivio.app.ui.activity.RecipeListActivity;
import com.valrivio.app.ui.activity.SaveRecipeRqmActivity;
import com.valrivio.app.ui.fragment.MainStoreCartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Jobs 34 (prescription-drug request) and 33 (prescription lists in the cart). */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionJobsTest extends TestSupport {

    /** Runs an ApiClient call the way a screen would and waits for its success. */
    private interface Call {
        void run(ResultCallback<ResponseMessage> callback);
    }

    /**
     * Hands call a callback whose success sets the flag that waitUntil polls. A failure raises
     * AssertionError with the failure message.
     */
    private static void call(Call call) throws Exception {
        final boolean[] done = {false};
        call.run(new ResultCallback<ResponseMessage>() {
            public void onSuccess(ResponseMessage response) {
                done[0] = true;
            }

            public void onFailure(String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Puts one bad value into a field, commits, checks the latest toast and puts the old text
     * back. The form stays valid for the next check; for example, mobile "1390000" must give
     * "请输入正确的手机号".
     */
    private static void commitShows(SaveRecipeRqmActivity form, int id, String value, String toast) {
        EditText field = form.findViewById(id);
        String kept = field.getText().toString();
        field.setText(value);
        form.findViewById(R.id.btCommit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        field.setText(kept);
    }

    @Test
    public void prescriptionRequestTakesAPickedAddressToTheBackend() throws Exception {
        // Adds a second address for 小红 before any screen opens, so that the picker later has two
        // rows.
        login();
        final RecipientVo other = new RecipientVo();
        other.setUserName("小红");
        other.setMobile("13900000002");
        other.setAddressProvince("浙江省");
        other.setAddressCity("宁波市");
        other.setAddressArea("海曙区");
        other.setAddressDetail("中山路 1 号");
        call(new Call() {
            public void run(ResultCallback<ResponseMessage> callback) {
                ApiClient.getAddAddress(MessageType.AddAddress, other, callback);
            }
        });

        // from the details of an Rx product: buy now, one piece
        ProductVo code = new ProductVo();
        code.setProductCode("P003");
        final MedicineDetailsActivity details = Robolectric.buildActivity(MedicineDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicineDetailsActivity.class).putExtra("ProductVo", code))
                .setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(details.getWindow().getDecorView(), R.id.tvMedicineName).length() > 0;
            }
        });
        settle(300);
        // Buy now brings up a dialog, and confirming it starts the request form, whose intent is
        // taken from the details screen's queue.
        details.findViewById(R.id.btBuyNow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        final SaveRecipeRqmActivity form = Robolectric.buildActivity(SaveRecipeRqmActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        final View root = form.getWindow().getDecorView();
        // The form first fills itself with the default address, so the test waits until the name
        // field shows 小明.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "小明".equals(text(root, R.id.etName));
            }
        });
        assertEquals("浙江省杭州市西湖区", text(root, R.id.tvLocal));
        assertEquals("1", text(root, R.id.tvMedicineCount));

        // the address picker, request and result code 1
        form.btMenu.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SaveRecipeRqmActivity.RESULT_ADDRESS, pick.requestCode);
        final MyAddressActivity picker = Robolectric.buildActivity(MyAddressActivity.class, pick.intent).setup().get();
        final ListView rows = picker.findViewById(R.id.lvAddress);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() == 2;
            }
        });
        // The order of the two rows is not fixed, so the row showing 小红 is looked up.
        View row = rows.getChildAt(0);
        if (!shows(row, "小红")) {
            row = rows.getChildAt(1);
        }
        row.findViewById(R.id.rlItemAddress).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass the result between activities built apart, so the picker's
        // code and intent are handed to the form with receiveResult.
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("小红", text(root, R.id.etName));
        assertEquals("浙江省宁波市海曙区", text(root, R.id.tvLocal));

        // the code's own messages for missing fields
        commitShows(form, R.id.etName, "", "请输入姓名");
        commitShows(form, R.id.etMobile, "1390000", "请输入正确的手机号");
        // A detail address of one space counts as missing.
        commitShows(form, R.id.etDetailsAddress, " ", "请输入详细地址");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) form.findViewById(R.id.etRemark)).setText("下午方便接电话");
        form.findViewById(R.id.btCommit).performClick();
        // Success is shown as an alert dialog with a "知道了" button.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "知道了");
            }
        });
        // Reads the first stored request back from the backend's recipeRequirements state.
        JsonObject lead = new JsonParser().parse(backend.state("recipeRequirements")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("P003", lead.get("productCode").getAsString());
        assertEquals(102, lead.get("storeId").getAsInt());
        assertEquals(1, lead.get("productCount").getAsInt());
        assertEquals("13900000002", lead.get("mobile").getAsString());
        assertEquals("下午方便接电话", lead.get("memo").getAsString());
        // The address sent is the picked Ningbo one rather than the default, and it carries an
        // addressId.
        JsonObject address = lead.getAsJsonObject("address");
        assertEquals("宁波市", address.get("addressCity").getAsString());
        assertEquals("中山路 1 号", address.get("addressDetail").getAsString());
        assertTrue(address.has("addressId"));
        // The dialog's positive button finishes the form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void recipeListsAreGroupedByStoreOpenedReadAndDeleted() throws Exception {
        login();
        // Each scan of a recipe number adds a prescription list for the user; the other arguments
        // are passed as null.
        for (final String recipeNo : new String[]{"R001", "R002"}) {
            call(new Call() {
                public void run(ResultCallback<ResponseMessage> callback) {
                    ApiClient.getScanByRecommend(null, recipeNo, null, callback);
                }
            });
        }
        final MyStoreCartActivity cart = Robolectric.buildActivity(MyStoreCartActivity.class).setup().get();
        cart.findViewById(R.id.btRecipe).performClick();
        // The cart fragment sits in flMyStoreCart, and its child fragment at ITEM_RECIPE is the
        // prescription page.
        Fragment page = cart.getSupportFragmentManager().findFragmentById(R.id.flMyStoreCart)
                .getChildFragmentManager().getFragments().get(MainStoreCartFragment.ITEM_RECIPE);
        final RecyclerView list = page.getView().findViewById(R.id.swipe_target);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Four children means two store headers, each followed by its list.
                return list.getChildCount() == 4;
            }
        });
        // [store, its list, store, its list]
        assertTrue(shows(list.getChildAt(indexOf(list, "降压清单") - 1), "王医生的药箱"));
        assertTrue(shows(list.getChildAt(indexOf(list, "感冒清单") - 1), "李专家的药箱"));
        View recipe = list.getChildAt(indexOf(list, "降压清单"));
        // ivStatue is visible before the list is first opened and is expected to hide afterwards.
        assertEquals(View.VISIBLE, recipe.findViewById(R.id.ivStatue).getVisibility());

        recipe.performClick();
        Intent opened = shadowOf(cart).getNextStartedActivity();
        assertEquals(RecipeListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("R001", opened.getStringExtra("RecipeNo"));
        assertEquals("降压清单", opened.getStringExtra("RecipeName"));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildAt(indexOf(list, "降压清单")).findViewById(R.id.ivStatue).getVisibility() != View.VISIBLE;
            }
        });
        // Opening the list also sets its backend status to "Unused".
        assertEquals("Unused", statusOf("R001"));

        // a long press asks to delete, and opens nothing when the finger lifts
        View pressed = list.getChildAt(indexOf(list, "降压清单"));
        // A down event, then the looper run past the long-press timeout plus 200 ms, then an up
        // event: this makes a long press rather than a tap.
        pressed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        pressed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(cart).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 2 && indexOf(list, "降压清单") < 0;
            }
        });
        assertTrue(shows(list.getChildAt(1), "感冒清单"));
        // "" means R001 is no longer among the user's recipes.
        assertEquals("", statusOf("R001"));
    }

    /**
     * Reads the first user's recipes from backend state and returns the recipeStatus for recipeNo,
     * or "" when there is no such recipe.
     */
    private String statusOf(String recipeNo) {
        JsonObject user = new JsonParser().parse(backend.state("users")).getAsJsonArray().get(0).getAsJsonObject();
        for (com.google.gson.JsonElement rec : user.getAsJsonArray("recipes")) {
            if (recipeNo.equals(rec.getAsJsonObject().get("recipeNo").getAsString())) {
                return rec.getAsJsonObject().get("recipeStatus").getAsString();
            }
        }
        return "";
    }

    /**
     * Returns the index of the first attached child that shows text, or -1. Only laid-out children
     * are searched, not every adapter item.
     */
    private static int indexOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return i;
            }
        }
        return -1;
    }
}
