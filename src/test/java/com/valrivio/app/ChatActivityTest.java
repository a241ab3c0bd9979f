/*
 * Checks the doctor chat screen and the quick-question entry against the TIM classes the tests
 * drive directly: messages are put in with TIMManager.deliver under sender id 5001, and
 * ChatActivity is opened through navToChat from a plain host activity, whose started intent is
 * then built into a real activity. setUp logs TIM out and logs in to the app afresh, and tests
 * that need the chat login first call timLogin.
 */
package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMManager;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.logic.timchat.TIMChatHelper;
import com.valrivio.app.logic.timchat.entity.ImgTextMessage;
import com.valrivio.app.logic.timchat.entity.ImgTextType;
import com.valrivio.app.logic.timchat.entity.TextMessage;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.ui.activity.ChatActivity;
import com.valrivio.app.ui.activity.ChatImageViewActivity;
import com.valrivio.app.ui.activity.FastAskActivity;
import com.valrivio.app.ui.activity.FindDoctorDetailsActivity;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.activity.NewsDetailsActivity;
import com.valrivio.app.ui.activity.RecipeListActivity;
import com.valrivio.app.ui.activity.WebBrowerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Jobs 39 and 40: the quick question opens the chat; the chat with a doctor over the TIM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends TestSupport {

    /**
     * userNo 5001 matches the sender id passed to deliver, so delivered messages show in this
     * doctor's chat.
     */
    private static final String DOCTOR = "{\"userNo\":5001,\"sellerType\":\"Doctor\",\"realName\":\"王建国\",\"deptName\":\"心血管内科\",\"storeId\":201}";

    private Application app;
    /**
     * host is only a context for navToChat; the intents it starts are read back from the
     * application's shadow.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.setupActivity(Activity.class);
        // Logs TIM out so every test begins its chat login from scratch.
        TIMManager.getInstance().logout();
        // UserInfo outlives a test: without this, login() would return on the last test's login.
        UserInfo.getInstance().setIsLogin(false);
        login();
    }

    @Test
    public void chatLogsInSendsTextAndImageAndListsThem() throws Exception {
        ChatActivity.navToChat(host, JsonUtils.fromJson(DOCTOR, DoctorDeptVo.class), "血压偏高怎么办");
        // start consumes the intent navToChat sent and builds the chat from it.
        final ChatActivity chat = start(ChatActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfo.getInstance().isLoginTim();
            }
        });
        // The TIM login uses the app user id as a string.
        assertEquals(String.valueOf(UserInfo.getInstance().getUserId()), TIMManager.getInstance().getLoginUser());
        EditText input = (EditText) chat.findViewById(R.id.etInput);
        // The question passed to navToChat is put into the input box.
        assertEquals("血压偏高怎么办", input.getText().toString());

        chat.findViewById(R.id.btSend).performClick();
        assertEquals("", input.getText().toString());

        // A real 20 by 10 PNG is written so the picked file can be decoded as an image.
        File picture = new File(app.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        chat.findViewById(R.id.btImage).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick is answered as if the user chose that file, which sends it as the second
        // message.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // A chat opened again lists both messages from the conversation.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get();
        ListView list = (ListView) again.findViewById(R.id.listView);
        // Row 0 is the sent text and row 1 the sent image, both on the right side.
        assertEquals(2, list.getAdapter().getCount());
        View textRow = list.getAdapter().getView(0, null, list);
        assertEquals("血压偏高怎么办", ((TextView) ((LinearLayout) textRow.findViewById(R.id.rightMessage)).getChildAt(0)).getText().toString());
        View imageRow = list.getAdapter().getView(1, null, list);
        imageRow.findViewById(R.id.rightMessage).performClick();
        assertEquals(ChatImageViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        again.findViewById(R.id.llDoctor).performClick();
        Intent profile = shadowOf(again).getNextStartedActivity();
        assertEquals(FindDoctorDetailsActivity.class.getName(), profile.getComponent().getClassName());
        // The doctor panel opens the doctor's profile marked with IsChatIn.
        assertTrue(profile.getBooleanExtra("IsChatIn", false));
    }

    @Test
    public void aDoctorsDeliveredReplyAndCardsShowOnTheLeftAndOpenTheirScreens() throws Exception {
        // Cards are delivered before the chat opens, so they are read back from the stored
        // conversation.
        timLogin();
        String[] cards = {
                "{\"type\":0,\"mProductVo\":{\"productCode\":\"P001\",\"productName\":\"感冒灵颗粒 10袋\"}}",
                "{\"type\":1,\"mRecipeVo\":{\"recipeName\":\"降压清单\",\"recipeBuyNo\":\"R1\"}}",
                "{\"type\":2,\"articleVo\":{\"title\":\"高血压饮食\"}}",
                "{\"type\":3,\"promotionVo\":{\"activityName\":\"满减\",\"staticUrl\":\"http://127.0.0.1/promo.html\"}}",
                "{\"type\":4,\"doctorAdvice\":\"每日服药一次\"}"};
        // Aligned with cards by index; null marks the advice card, which shows text instead of
        // opening a screen.
        Class<?>[] screens = {MedicineDetailsActivity.class, RecipeListActivity.class, NewsDetailsActivity.class,
                WebBrowerActivity.class, null};
        // The text reply is delivered first, so it is row 0.
        TIMManager.getInstance().deliver("5001", new TextMessage("按时服药").getMessage());
        for (String card : cards) {
            TIMManager.getInstance().deliver("5001", new ImgTextMessage(JsonUtils.fromJson(card, ImgTextType.class)).getMessage());
        }
        ChatActivity.navToChat(host, JsonUtils.fromJson(DOCTOR, DoctorDeptVo.class));
        ChatActivity chat = start(ChatActivity.class);
        ListView list = (ListView) chat.findViewById(R.id.listView);
        View reply = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, reply.findViewById(R.id.rightPanel).getVisibility());
        assertEquals("按时服药", ((TextView) ((LinearLayout) reply.findViewById(R.id.leftMessage)).getChildAt(0)).getText().toString());
        for (int i = 0; i < cards.length; i++) {
            // i + 1 skips row 0, the plain text reply.
            View row = list.getAdapter().getView(i + 1, null, list);
            assertEquals(View.GONE, row.findViewById(R.id.rightPanel).getVisibility());
            if (screens[i] == null) {
                TextView advice = (TextView) ((LinearLayout) row.findViewById(R.id.leftMessage)).getChildAt(0);
                assertEquals("每日服药一次", advice.getText().toString());
            } else {
                // Card types 0 to 3 open the product, recipe list, article and web screens from
                // the leftRecommend view.
                row.findViewById(R.id.leftRecommend).performClick();
                Intent opened = shadowOf(app).getNextStartedActivity();
                assertEquals(screens[i].getName(), opened.getComponent().getClassName());
                if (i == 0) {
                    // The product card passes its ProductVo along, code included.
                    assertEquals("P001", ((ProductVo) opened.getSerializableExtra("ProductVo")).getProductCode());
                }
            }
        }
    }

    @Test
    public void aCardWhoseTextSaysTrueOrFalseShowsThatTextAndItsSummary() throws Exception {
        timLogin();
        // Advice text containing true and false is still shown word for word.
        String advice = "It is true: less salt, and no false hopes.";
        ImgTextType type = new ImgTextType();
        type.setType(ImgTextType.DOCTORADVICE);
        type.setDoctorAdvice(advice);
        ImgTextMessage card = new ImgTextMessage(type);
        TIMManager.getInstance().deliver("5001", card.getMessage());
        ChatActivity.navToChat(host, JsonUtils.fromJson(DOCTOR, DoctorDeptVo.class));
        ListView list = (ListView) start(ChatActivity.class).findViewById(R.id.listView);
        // Reads the last row, where the just-delivered card ends up.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(advice, ((TextView) ((LinearLayout) row.findViewById(R.id.leftMessage)).getChildAt(0)).getText().toString());
        // The card's summary here is the advice label, not the advice text.
        assertEquals("[医嘱提醒]", card.getSummary());
    }

    @Test
    public void fastAskRefusesEmptyTextAndOpensTheChatWithTheProblem() throws Exception {
        timLogin();
        FastAskActivity ask = Robolectric.setupActivity(FastAskActivity.class);
        ask.findViewById(R.id.btStartAsk).performClick();
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        // After a settle, no screen was started for the empty question.
        settle(300);
        assertNull(shadowOf(app).getNextStartedActivity());

        ((EditText) ask.findViewById(R.id.etFastAsk)).setText("胃部不适");
        ask.findViewById(R.id.btStartAsk).performClick();
        // A one-element array lets the anonymous Callable hand the intent out, since captured
        // locals must be effectively final.
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(app).getNextStartedActivity();
                return started[0] != null;
            }
        });
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started[0]).setup().get();
        assertEquals("胃部不适", ((EditText) chat.findViewById(R.id.etInput)).getText().toString());
        // The quick question opens the chat with a fixed doctor, whose name is shown.
        assertEquals("李专家", ((TextView) chat.findViewById(R.id.tvDoctorName)).getText().toString());
    }

    /** The TIM login that MainActivity runs after the app login. */
    private static void timLogin() throws Exception {
        TIMChatHelper.getInstance().getTimLogin(new Callback<Boolean>() {
            @Override
            public void onCallback(Boolean ok) {
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfo.getInstance().isLoginTim();
            }
        });
    }

    /** Starts the activity whose intent was just sent. */
    private <T extends Activity> T start(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
