/*
 * Covers personal-centre screens: message-centre counts and read marking, the prize web page,
 * saving a medication reminder, and a prescription list that adds to the cart. Each test acts on
 * real views and polls with waitUntil for asynchronous results. It then checks shared state as the
 * outcome: UserInfo, TransferRefresh flags, shared preferences read through TasksUtils, and the
 * shadow AlarmManager.
 */
package com.valrivio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrivio.app.R;
import com.valrivio.app.TestSupport;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.RemindListVo;
import com.valrivio.app.entity.RemindVo;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.utils.TasksUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.concurrent.Callable;

/** Jobs 42 (message centre), 47 (prizes), 48 (adding a reminder) and 33 (one prescription list). */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreScreensTest extends TestSupport {

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void messageCenterCountsThenListsATypeAndMarksRead() throws Exception {
        login();
        final MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        final RecyclerView types = screen.findViewById(R.id.rvMessageType);
        // UserMessageType order: Promotions, FlashSale, Logistics, Health, System, ...
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Row 4's preview must show the welcome text and an unread count of 1.
                return "欢迎".equals(text(types, 4, R.id.tvMsgContent));
            }
        });
        assertEquals("1", text(types, 4, R.id.tvMsgCount));
        // Opening the type lists its one message; tapping that message marks it read, which hides
        // its count badge.
        types.getChildAt(4).performClick();
        final RecyclerView list = screen.findViewById(R.id.swipe_target);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 1 && "欢迎使用药店".equals(text(list, 0, R.id.tvMsgContent));
            }
        });
        list.getChildAt(0).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildAt(0).findViewById(R.id.tvMsgCount).getVisibility() == View.GONE;
            }
        });
        // After Back the type list must refresh, so row 4 also loses its count.
        screen.onBackPressed();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return types.getChildAt(4).findViewById(R.id.tvMsgCount).getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void prizeShowsTheBackendsPage() throws Exception {
        login();
        final PrizeActivity screen = Robolectric.buildActivity(PrizeActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The prize page is a backend URL loaded into the browser layout's WebView; only
                // the path it ends with is checked.
                String url = shadowOf(screen.mBrowserLayout.getWebView()).getLastLoadedUrl();
                return url != null && url.endsWith("/static/prize.html");
            }
        });
    }

    @Test
    public void remindAddSavesTheReminderSetsTheAlarmAndTheFlag() throws Exception {
        // No login here; the reminder is saved locally.
        final RemindAddActivity screen = Robolectric.buildActivity(RemindAddActivity.class).setup().get();
        AccountScreensTest.text(screen, R.id.etProductName, "阿司匹林");
        AccountScreensTest.text(screen, R.id.etCycle, "每天");
        // Two comma-separated times; the calendar map's entry under key 2 holds 20:30, hour 20.
        AccountScreensTest.text(screen, R.id.etRemindTime, "08:00,20:30");
        AccountScreensTest.text(screen, R.id.etEatCount, "1");
        AccountScreensTest.text(screen, R.id.etUnit, "片");
        screen.btMenu.performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        // The saved list is read back from shared preferences under RemindListVo's simple class
        // name.
        RemindListVo saved = (RemindListVo) TasksUtils.getDataFromSp(RemindListVo.class.getSimpleName());
        RemindVo vo = saved.getRemindVoList().get(0);
        assertEquals("阿司匹林", vo.getProductName());
        assertEquals(20, vo.getCalendarMap().get(2).get(Calendar.HOUR_OF_DAY));
        // Saving must also raise TransferRefresh's address-refresh flag and schedule an alarm.
        assertTrue(TransferRefresh.getInstance().getAddressRefresh());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void recipeListShowsProductsByStoreAndAddsToCart() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeListActivity.class)
                .putExtra("RecipeNo", "R001").putExtra("RecipeName", "降压清单");
        // the prescription list that a scheme URL brings into the user's cart (job 4)
        final boolean[] added = {false};
        // Puts prescription R001 on the backend first so the list has rows; onFailure leaves added
        // false, so the wait never sees true.
        ApiClient.getScanByRecommend(null, "R001", null, new ResultCallback<ResponseMessage>() {
            public void onSuccess(ResponseMessage response) {
                added[0] = true;
            }

            public void onFailure(String errorMessage) {
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return added[0];
            }
        });
        // RecipeNo selects the list and RecipeName becomes the title.
        final RecipeListActivity screen = Robolectric.buildActivity(RecipeListActivity.class, intent).setup().get();
        final RecyclerView list = screen.findViewById(R.id.swipe_target);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        assertEquals("降压清单", screen.tvTitle.getText().toString());
        // Clearing the flag first means the wait below passes only if this add-to-cart tap sets it
        // again.
        TransferRefresh.getInstance().setCartRefresh(false);
        list.getChildAt(0).findViewById(R.id.btAddCart).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return TransferRefresh.getInstance().getCartRefresh();
            }
        });
    }

    static String text(RecyclerView list, int position, int id) {
        // Rows not yet laid out give null from getChildAt; returning null then keeps callers'
        // equals checks false while they poll instead of throwing.
        View row = list.getChildAt(position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
