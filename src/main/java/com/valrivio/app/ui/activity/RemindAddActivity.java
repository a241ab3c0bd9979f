/*
 * Adds a new medication reminder, or edits the one passed in the "RemindVo" extra. Saving checks
 * the name and the times, then builds a new RemindVo that keeps the old reminder's code and image.
 * It reads the stored reminder list, replaces the entry with the same code or appends a new one,
 * and writes the list back. Only once that write completes are the old alarms cancelled, the new
 * ones set, the refresh flag raised and the screen closed.
 */
package com.valrivio.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.RemindListVo;
import com.valrivio.app.entity.RemindVo;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.remind.Alarm;
import com.valrivio.app.utils.Utils;
import com.valrivio.app.utils.TasksUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 添加或修改用药提醒：药品、周期、提醒时间、每次用量和单位，保存到本地并设置闹钟
 */
@Deprecated
public class RemindAddActivity extends BaseActivity {

    @ViewInject(R.id.etProductName)
    private EditText etProductName;

    @ViewInject(R.id.etCycle)
    private EditText etCycle;

    @ViewInject(R.id.etRemindTime)
    private EditText etRemindTime;

    @ViewInject(R.id.etEatCount)
    private EditText etEatCount;

    @ViewInject(R.id.etUnit)
    private EditText etUnit;

    /** The reminder being edited, or null when adding. */
    private RemindVo mRemindVo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_add;
    }

    @Override
    protected void initViewsAndEvents() {
        // null when adding a reminder; getTitleName relies on this having run already.
        mRemindVo = (RemindVo) getIntent().getSerializableExtra("RemindVo");
        if (mRemindVo != null) {
            etProductName.setText(StringUtils.noNull(mRemindVo.getProductName()));
            etCycle.setText(StringUtils.noNull(mRemindVo.getCycle()));
            StringBuilder times = new StringBuilder();
            if (mRemindVo.getCalendarMap() != null) {
                // The stored times are shown in the map's order, joined by commas, each as
                // hour:minute formatted by Utils.intToDoubleStr.
                for (Calendar calendar : mRemindVo.getCalendarMap().values()) {
                    times.append(times.length() == 0 ? "" : ",")
                            .append(Utils.intToDoubleStr(calendar.get(Calendar.HOUR_OF_DAY))).append(":")
                            .append(Utils.intToDoubleStr(calendar.get(Calendar.MINUTE)));
                }
            }
            etRemindTime.setText(times);
            etEatCount.setText(StringUtils.noNull(mRemindVo.getEatCount()));
            etUnit.setText(StringUtils.noNull(mRemindVo.getUnit()));
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return mRemindVo == null ? "添加提醒" : "修改提醒";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected String getMenuText() {
        // The menu shows the text "保存", and getMenuClick connects it to saveRemind.
        return "保存";
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View view) {
                saveRemind();
            }
        };
    }

    /** "08:00,12:30" -> 1: 08:00, 2: 12:30; null when a time is not hh:mm */
    private Map<Integer, Calendar> parseTimes(String text) {
        Map<Integer, Calendar> map = new LinkedHashMap<>();
        // Both the ASCII and the full-width comma and colon are accepted, so "08:00，12：30" parses
        // as well.
        for (String time : text.split("[,，]")) {
            String[] hm = time.trim().split("[:：]");
            try {
                // A missing minute part makes hm[1] throw, which is caught below, so "8" returns
                // null; text that is not a number throws NumberFormatException and is handled the
                // same way.
                int hour = Integer.parseInt(hm[0].trim());
                int minute = Integer.parseInt(hm[1].trim());
                // Rejects extra parts and values out of range, so "24:00" and "08:00:30" both
                // return null.
                if (hm.length != 2 || hour > 23 || minute > 59 || hour < 0 || minute < 0) {
                    return null;
                }
                // Uses today's date with the hour and minute replaced and the seconds and
                // milliseconds set to zero.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Keys run 1, 2, 3 in the order the times were typed; a time given twice is kept
                // as two entries.
                map.put(map.size() + 1, calendar);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return map;
    }

    private void saveRemind() {
        String productName = etProductName.getText().toString().trim();
        // The times are parsed before the name is checked, but the result is only used after that
        // check.
        Map<Integer, Calendar> calendarMap = parseTimes(etRemindTime.getText().toString().trim());
        if (StringUtils.isEmpty(productName)) {
            Utils.showToast("请输入药品名称");
            return;
        }
        // An empty field splits into one empty string, which fails to parse and gives null, so
        // empty input is caught here.
        if (calendarMap == null || calendarMap.isEmpty()) {
            Utils.showToast("请输入正确的提醒时间");
            return;
        }
        // Kept so the save callback can cancel the alarms of the old version.
        final RemindVo old = mRemindVo;
        final RemindVo remindVo = new RemindVo();
        // An edit keeps the code, so the stored entry is replaced rather than added twice; a new
        // reminder takes the current time in milliseconds as its code.
        remindVo.setRemindCode(old != null ? old.getRemindCode() : String.valueOf(System.currentTimeMillis()));
        remindVo.setProductImg(old != null ? old.getProductImg() : null);
        remindVo.setProductName(productName);
        remindVo.setCycle(etCycle.getText().toString().trim());
        remindVo.setCalendarMap(calendarMap);
        remindVo.setEatCount(etEatCount.getText().toString().trim());
        remindVo.setUnit(etUnit.getText().toString().trim());
        // Every saved reminder is switched on, even if the one being edited was off.
        remindVo.setIsRemind(true);

        // 提醒数据保存在本地，键与RemindListActivity读取的一致
        final String key = RemindListVo.class.getSimpleName();
        // The list is read asynchronously, and all later steps run inside this callback.
        TasksUtils.getDataFromSpAsyn(key, new Callback<RemindListVo>() {
            @Override
            public void onCallback(RemindListVo listVo) {
                if (listVo == null) {
                    listVo = new RemindListVo();
                }
                // Works on a new ArrayList, so the list object returned by the read is not changed
                // in place.
                List<RemindVo> list = listVo.getRemindVoList() == null
                        ? new ArrayList<RemindVo>() : new ArrayList<>(listVo.getRemindVoList());
                int index = -1;
                // Matches on remindCode; if codes repeat, the last match is the one replaced.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getRemindCode().equals(remindVo.getRemindCode())) {
                        index = i;
                    }
                }
                if (index >= 0) {
                    list.set(index, remindVo);
                } else {
                    list.add(remindVo);
                }
                listVo.setRemindVoList(list);
                // The alarms are changed only in this callback, after the write has completed.
                TasksUtils.saveDataToSpAsyn(key, listVo, new Callback() {
                    @Override
                    public void onCallback(Object obj) {
                        if (old != null) {
                            // The old version's alarms are cancelled before the new ones are set,
                            // so changed times leave no stale alarms.
                            Alarm.cancelAlarm(RemindAddActivity.this, old);
                        }
                        Alarm.addAlarm(RemindAddActivity.this, remindVo);
                        // RemindListActivity reloads on this flag.
                        TransferRefresh.getInstance().setAddressRefresh(true);
                        Utils.showToast("保存成功");
                        finish();
                    }
                });
            }
        });
    }
}
