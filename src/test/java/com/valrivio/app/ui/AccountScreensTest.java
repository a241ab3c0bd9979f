/*
 * Runs the points, account, withdrawal, bank card and pay password screens against the backend for
 * the seeded user. open() logs in before building a screen, and later screens in the same test are
 * built without logging in again. reseed edits the seed data where a case needs other data.
 * payPwdIs asks the backend directly, so a password change is checked apart from any screen.
 */
package com.valrivio.app.ui;

import static com.valrivio.app.ui.OrderScreensTest.texts;
import static com.valrivio.app.ui.OrderScreensTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivio.app.R;
import com.valrivio.app.TestSupport;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.AddBankActivity;
import com.valrivio.app.ui.activity.MyAccountActivity;
import com.valrivio.app.ui.activity.MyBankActivity;
import com.valrivio.app.ui.activity.MyPointsActivity;
import com.valrivio.app.ui.activity.PayPwdModifyActivity;
import com.valrivio.app.ui.activity.PayPwdSetActivity;
import com.valrivio.app.ui.activity.WithdrawDetailsActivity;
import com.valrivio.app.ui.activity.WithdrawListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Points (job 45), account, withdrawals and bank cards (46), and the pay password (13), for the seeded user. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends TestSupport {

    /**
     * Login comes first because these screens load the user's data on creation.
     */
    private static <T extends Activity> T open(Class<T> type) throws Exception {
        login();
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The screens below are expected to finish on success, so isFinishing stands for the backend's
     * acceptance.
     */
    private static void waitFinished(final Activity a) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /** Whether the backend takes this pay password. */
    private static boolean payPwdIs(String pwd) throws Exception {
        // The slot stays null until a callback answers; onSuccess sets "ok" and onFailure sets the
        // backend's message.
        final String[] r = new String[1];
        ApiClient.getValidWithdrawPwd(pwd, new ResultCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage m) {
                r[0] = "ok";
            }

            @Override
            public void onFailure(String msg) {
                r[0] = msg;
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return r[0] != null;
            }
        });
        return r[0].equals("ok");
    }

    @Test
    public void pointsShowTheTotalAndTheLog() throws Exception {
        MyPointsActivity a = open(MyPointsActivity.class);
        waitForText(a, "注册积分");
        assertTrue(texts(a.getWindow().getDecorView()).contains("500"));
    }

    @Test
    public void withdrawWithThePayPasswordLowersTheWithdrawableAmount() throws Exception {
        // The withdrawable amount is read before and after a withdrawal of 100.
        MyAccountActivity a = open(MyAccountActivity.class);
        waitForText(a, "6222020000001234");
        assertTrue(texts(a.getWindow().getDecorView()).contains("￥1000.00\n"));
        type(a, R.id.etMoney, "100");
        a.findViewById(R.id.btWithdraw).performClick();
        // Entering six digits into the password view's first child is expected to submit on its
        // own, since no confirm button is pressed.
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) pwd.findViewById(R.id.pswView)).getChildAt(0)).setText("123456");
        waitForText(a, "￥400.00");
    }

    @Test
    public void aWithdrawalOpensItsDetail() throws Exception {
        WithdrawListActivity list = open(WithdrawListActivity.class);
        waitForText(list, "尾号1234");
        assertTrue(texts(list.getWindow().getDecorView()).contains("\n提现到银行卡 尾号1234"));
        ((RecyclerView) list.findViewById(R.id.swipe_target)).getChildAt(0).performClick();
        // The row's tap queues the detail intent, which is opened as it is.
        Intent next = shadowOf(list).getNextStartedActivity();
        WithdrawDetailsActivity a = Robolectric.buildActivity(WithdrawDetailsActivity.class, next).setup().get();
        waitForText(a, "9101");
        String shown = texts(a.getWindow().getDecorView());
        // The shown text is the failure message, so a failing run prints what the screen showed.
        assertTrue(shown, shown.contains("成功") && shown.contains("￥100.00") && shown.contains("￥500.00"));
    }

    @Test
    public void aFailedLoadMoreOfWithdrawalsIsAskedForAgain() throws Exception {
        // Adds 14 deep copies of the first withdrawal with drawNo 9102 to 9115, for 15 in all: 14
        // on the first page and one to load more.
        reseed(data -> {
            JsonArray withdraws = data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("withdraws");
            for (int k = 2; k <= 15; k++) {
                JsonObject w = withdraws.get(0).getAsJsonObject().deepCopy();
                w.addProperty("drawNo", 9100 + k);
                withdraws.add(w);
            }
        });
        WithdrawListActivity list = open(WithdrawListActivity.class);
        final BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter();
        waitUntil(() -> rows.getData().size() == 14);
        loadMoreAgainAfterAFailure(list);
        waitUntil(() -> rows.getData().size() == 15);
    }

    @Test
    public void aCardOfABankWithNoLogoIsListed() throws Exception {
        // The first card's bank code is changed to NBCB; the test only needs the card to be
        // listed.
        reseed(data -> data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("bankCards").get(0)
                .getAsJsonObject().addProperty("bankCode", "NBCB"));
        waitForText(open(MyBankActivity.class), "6222020000001234");
    }

    @Test
    public void anAddedCardShowsInMyBankCards() throws Exception {
        AddBankActivity a = open(AddBankActivity.class);
        // Each picker opens a dialog whose tvComplete takes its current choice.
        for (int picker : new int[]{R.id.tvBankName, R.id.tvCertificateType, R.id.tvAddress}) {
            a.findViewById(picker).performClick();
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvComplete).performClick();
        }
        type(a, R.id.etBankCardNo, "6228480000005678");
        type(a, R.id.etRealName, "王小明");
        type(a, R.id.etCertificateNo, "330100199001011234");
        type(a, R.id.etMobile, MOBILE);
        a.findViewById(R.id.btGetCode).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The code is read from the backend's record of the last SMS sent to this number.
                return backend.lastSmsCode(MOBILE) != null;
            }
        });
        type(a, R.id.etCode, backend.lastSmsCode(MOBILE));
        a.findViewById(R.id.btSave).performClick();
        waitFinished(a);
        // A new screen is built after the add screen finished, so it loads the cards again.
        MyBankActivity bank = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        waitForText(bank, "6228480000005678");
        assertTrue(texts(bank.getWindow().getDecorView()).contains("中国农业银行"));
    }

    @Test
    public void bankCardsAskThePayPasswordToAddAndDeleteACard() throws Exception {
        MyAccountActivity account = open(MyAccountActivity.class);
        account.findViewById(R.id.btMyBank).performClick();
        MyBankActivity bank = Robolectric.buildActivity(MyBankActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        waitForText(bank, "6222020000001234");
        assertTrue(texts(bank.getWindow().getDecorView()).contains("中国工商银行"));

        // Adding a card asks for the pay password first: a wrong one gives the backend's message, the right one
        // opens the add screen.
        for (String pwd : new String[]{"654321", "123456"}) {
            // The wrong password leaves its toast, and the right one starts AddBankActivity;
            // settle lets each reply land before the next tap.
            bank.findViewById(R.id.btAddBank).performClick();
            ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.pswView)).getChildAt(0)).setText(pwd);
            settle(400);
        }
        assertEquals("交易密码错误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(AddBankActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
        // Without a pay password it is set first.
        UserInfo.getInstance().setHasWithdrawPwd(Bool.FALSE);
        bank.findViewById(R.id.btAddBank).performClick();
        assertEquals(PayPwdSetActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());

        // A long press asks, then deletes the card from the backend and the list.
        ListView list = (ListView) bank.findViewById(R.id.lvBank);
        // The listener is called directly for position 0, with a null view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(400);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // The backend's own state must have no cards left, not just the list.
        JsonObject user = new JsonParser().parse(backend.state("users")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(0, user.getAsJsonArray("bankCards").size());
        assertFalse(texts(bank.getWindow().getDecorView()).contains("6222020000001234"));
    }

    @Test
    public void setThePayPassword() throws Exception {
        // Removing withdrawPwd and question gives a user with no pay password set.
        reseed(data -> {
            JsonObject user = data.getAsJsonArray("users").get(0).getAsJsonObject();
            user.remove("withdrawPwd");
            user.remove("question");
        });

        PayPwdSetActivity a = open(PayPwdSetActivity.class);
        type(a, R.id.etNewPwd, "246810");
        type(a, R.id.etConfirmPwd, "246811");
        a.findViewById(R.id.btSave).performClick();
        // A mismatched confirmation is rejected on the screen, with no request, so the toast can
        // be read at once.
        assertEquals("密码输入不一致", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(a, R.id.etConfirmPwd, "246810");
        type(a, R.id.etQuestion, "我的小学名称");
        type(a, R.id.etAnswer, "实验小学");
        a.findViewById(R.id.btSave).performClick();
        waitFinished(a);
        assertTrue(payPwdIs("246810"));
    }

    @Test
    public void changeThePayPasswordByTheOldOneOrTheQuestion() throws Exception {
        PayPwdModifyActivity a = open(PayPwdModifyActivity.class);
        type(a, R.id.etOldPwd, "123456");
        type(a, R.id.etNewPwd, "654321");
        type(a, R.id.etConfirmPwd, "654321");
        a.findViewById(R.id.btSave).performClick();
        waitFinished(a);
        assertTrue(payPwdIs("654321"));

        PayPwdModifyActivity b = Robolectric.buildActivity(PayPwdModifyActivity.class).setup().get();
        // The forgotten-password path loads the security question, which must show before the
        // answer is typed.
        b.findViewById(R.id.tvForgetPwd).performClick();
        waitForText(b, "我的小学名称");
        type(b, R.id.etAnswer, "实验小学");
        type(b, R.id.etNewPwd, "111111");
        type(b, R.id.etConfirmPwd, "111111");
        b.findViewById(R.id.btSave).performClick();
        waitFinished(b);
        assertTrue(payPwdIs("111111"));
    }
}
