/*
 * Robolectric test of the medication reminder list, backed by reminders kept in shared preferences
 * through TasksUtils. It seeds two reminders and switches the first one on and off. It then edits
 * the second one and deletes it, checking three things after each step: the rows,
 * ShadowAlarmManager's scheduled alarms and the stored list. At the end, a fresh list screen must
 * show what was kept.
 */
package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivio.app.entity.RemindListVo;
import com.valrivio.app.entity.RemindVo;
import com.valrivio.app.ui.activity.RemindAddActivity;
import com.valrivio.app.ui.activity.RemindListActivity;
import com.valrivio.app.utils.TasksUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Job 48 (medication reminders): the list, switching, editing and deleting; adding is in PersonalCentreScreensTest. */
@RunWith(RobolectricTestRunner.class)
public class RemindJobsTest extends TestSupport {

    /**
     * Builds a daily reminder whose times come in hour, minute pairs, keyed 1, 2, … in insertion
     * order. For example, (8, 0, 20, 30) gives 1 → 08:00 and 2 → 20:30. An odd count of numbers
     * would read past the end at i + 1.
     */
    private static RemindVo remind(String code, String name, boolean on, int... hourMinutes) {
        Map<Integer, Calendar> times = new LinkedHashMap<>();
        for (int i = 0; i < hourMinutes.length; i += 2) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourMinutes[i]);
            calendar.set(Calendar.MINUTE, hourMinutes[i + 1]);
            times.put(times.size() + 1, calendar);
        }
        RemindVo vo = new RemindVo();
        vo.setRemindCode(code);
        vo.setProductName(name);
        vo.setCycle("每天");
        vo.setCalendarMap(times);
        vo.setEatCount("1");
        vo.setUnit("片");
        vo.setIsRemind(on);
        return vo;
    }

    /**
     * Reads back the list saved under the RemindListVo class's simple name, which is the key the
     * seed is written with.
     */
    private static List<RemindVo> stored() {
        return ((RemindListVo) TasksUtils.getDataFromSp(RemindListVo.class.getSimpleName())).getRemindVoList();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Checks both the laid-out children and the adapter count, so the rows are really on screen.
     */
    private static void waitForRows(final RecyclerView list, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == count && list.getAdapter().getItemCount() == count;
            }
        });
    }

    private static void waitForFirstStored(final boolean on) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return stored().get(0).isRemind() == on;
            }
        });
    }

    @Test
    public void remindersSwitchEditAndDeleteKeptInPreferences() throws Exception {
        RemindListVo seed = new RemindListVo();
        // The first reminder is off with two times; the second is on with one time.
        seed.setRemindVoList(new ArrayList<>(Arrays.asList(remind("1", "阿司匹林", false, 8, 0, 20, 30),
                remind("2", "维生素C", true, 12, 0))));
        TasksUtils.saveDataToSp(RemindListVo.class.getSimpleName(), seed);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));

        ActivityController<RemindListActivity> controller = Robolectric.buildActivity(RemindListActivity.class).setup();
        final RemindListActivity screen = controller.get();
        final RecyclerView list = screen.findViewById(R.id.swipe_target);
        waitForRows(list, 2);
        assertEquals("阿司匹林", text(list.getChildAt(0), R.id.tvMedicineName));
        // The memo joins the cycle, the times separated by commas, and the dose with its unit.
        assertEquals("每天08:00,20:30,每次1片", text(list.getChildAt(0), R.id.tvMedicineMemo));

        // switched on: one daily alarm a time; off: none; the state is saved
        list.getChildAt(0).findViewById(R.id.sb_default).performClick();
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getNextScheduledAlarm().interval);
        waitForFirstStored(true);
        list.getChildAt(0).findViewById(R.id.sb_default).performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
        waitForFirstStored(false);

        // edit the second: the form holds it; a bad time is refused; saved in place and the list reloads
        list.getChildAt(1).findViewById(R.id.rlRemindItem).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        final RemindAddActivity form = Robolectric.buildActivity(RemindAddActivity.class, edit).setup().get();
        // Opened from a row, the form is in edit mode and holds that reminder's 12:00.
        assertEquals("修改提醒", form.tvTitle.getText().toString());
        EditText time = form.findViewById(R.id.etRemindTime);
        assertEquals("12:00", time.getText().toString());
        // An hour of 25 is refused with a toast, and the form stays open.
        time.setText("25:00");
        form.btMenu.performClick();
        assertEquals("请输入正确的提醒时间", ShadowToast.getTextOfLatestToast());
        time.setText("07:45");
        form.btMenu.performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // The list still holds two reminders, and index 1 now has minute 45, so the edit replaced
        // the reminder in place. Saving it also scheduled its single alarm.
        assertEquals(2, stored().size());
        assertEquals(45, stored().get(1).getCalendarMap().get(1).get(Calendar.MINUTE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        controller.pause().resume();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 2 && text(list.getChildAt(1), R.id.tvMedicineMemo).contains("07:45");
            }
        });

        // long-press deletes it and cancels its alarm
        list.getChildAt(1).findViewById(R.id.rlRemindItem).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, alarms.getScheduledAlarms().size());
        waitForRows(list, 1);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return stored().size() == 1;
            }
        });

        // a new list screen reloads what was kept
        RecyclerView again = Robolectric.buildActivity(RemindListActivity.class).setup().get().findViewById(R.id.swipe_target);
        waitForRows(again, 1);
        assertEquals("阿司匹林", text(again.getChildAt(0), R.id.tvMedicineName));
    }
}
