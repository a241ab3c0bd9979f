/*
 * Shows the medicine reminders stored on the device and lets the user switch each one on or off,
 * edit it or delete it. loadData reads a RemindListVo through TasksUtils under the key
 * RemindListVo.class.getSimpleName() and hands its list to RecyclerViewHelper. Toggling or
 * deleting a row schedules or cancels the alarm through Alarm, then saveRemind writes the
 * adapter's list back under the same key. remindListVo is the state these paths share, and
 * saveRemind writes nothing until a load callback has set it to a non-null value.
 */
package com.valrivio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.benz.common.log.KLog;
import com.benz.common.utils.StringUtils;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivio.app.R;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.RemindListVo;
import com.valrivio.app.entity.RemindVo;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.remind.Alarm;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.DialogUtil;
import com.valrivio.app.utils.TasksUtils;
import com.valrivio.app.utils.Utils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * @描述 用药提醒列表
 */
@Deprecated
public class RemindListActivity extends BaseActivity {

    /**
     * Last container delivered by loadData; null before the first callback or when nothing is
     * stored, in which case saveRemind skips persisting.
     */
    private RemindListVo remindListVo;

    /**
     * Its data list is what saveRemind stores, so removals made through this adapter are what get
     * persisted.
     */
    private BaseQuickAdapter<RemindVo, BaseViewHolder> mCommonAdapter;
    private RecyclerViewHelper mRecyclerViewHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initListHelper(this);
    }

    @Override
    protected void onResume() {
        // The TransferRefresh flag is reset to false before reloading, so one set of the flag
        // causes one reload on the next resume.
        if (TransferRefresh.getInstance().getAddressRefresh()) {
            TransferRefresh.getInstance().setAddressRefresh(false);
            mRecyclerViewHelper.autoRefresh();
        }
        super.onResume();
    }

    private void initListHelper(Context context) {
        // Starts empty; rows only appear once loadData passes the stored list to onLoadData.
        mCommonAdapter = getCommonAdapter(new ArrayList<RemindVo>());
        mRecyclerViewHelper = RecyclerViewHelper
                .init(context)
                .setSwipeToLoadLayout(((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout)))
                .setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView(((RecyclerView) findViewById(R.id.swipe_target)))
                .setCommonAdapter(mCommonAdapter)
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadData();
                    }
                })
                .setComplete();

        // Requests a refresh as soon as the list is wired up, so stored reminders show without the
        // user pulling down.
        mRecyclerViewHelper.autoRefresh();
    }

    private void loadData() {
        // 提醒数据从本地获取
        TasksUtils.getDataFromSpAsyn(RemindListVo.class.getSimpleName(), new Callback<RemindListVo>() {
            @Override
            public void onCallback(RemindListVo vo) {
                // The callback stores the result, ends the helper's loading state, then picks
                // between the error view and the data view.
                KLog.e("获取本地数据 RemindListVo ----------> " + JsonUtils.toJson(vo));
                remindListVo = vo;
                mRecyclerViewHelper.onLoadComplete();
                // A missing store or an empty reminder list both show the retry message instead of
                // rows.
                if (remindListVo == null || remindListVo.getRemindVoList().isEmpty()) {
                    mRecyclerViewHelper.showError("没有更多数据，点击重试");
                } else {
                    // The whole stored list is handed over at once as page 1.
                    mRecyclerViewHelper.onLoadData(1, remindListVo != null ? remindListVo.getRemindVoList() : null);
                }
            }
        });
    }

    private BaseQuickAdapter<RemindVo, BaseViewHolder> getCommonAdapter(List<RemindVo> list) {
        return new BaseQuickAdapter<RemindVo, BaseViewHolder>(R.layout.activity_remind_list_item, list) {
            @Override
            public void convert(final BaseViewHolder holder, final RemindVo remindVo) {
                holder.setText(R.id.tvMedicineName, StringUtils.noNull(remindVo.getProductName()));
                StringBuffer buffer = new StringBuffer();
                Map<Integer, Calendar> calendarMap = remindVo.getCalendarMap();
                // Each Calendar in the map becomes hour:minute (both through Utils.intToDoubleStr)
                // followed by a comma, in the map's key iteration order, so two times give
                // "h1:m1,h2:m2," with a trailing comma.
                for (Integer key : calendarMap.keySet()) {
                    Calendar calendar = calendarMap.get(key);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    buffer.append(Utils.intToDoubleStr(hour) + ":" + Utils.intToDoubleStr(minute) + ",");
                }
                // Row memo is the cycle, then the time list, then "每次", the count and the unit,
                // all run together without extra separators.
                holder.setText(R.id.tvMedicineMemo, remindVo.getCycle() + buffer.toString() + "每次" + remindVo.getEatCount() + remindVo.getUnit());
                ImageView view = holder.getView(R.id.ivMedicine);
                ImageProxy.getInstance().loadListSmall(mContext, view, remindVo.getProductImg(), R.drawable.store_category_product_default);
                final SwitchButton mSwitch = holder.getView(R.id.sb_default);
                // The row's remind code is kept as the tag so a listener can tell whether the view
                // still shows its item.
                mSwitch.setTag(remindVo.getRemindCode());
                // Setting the state here runs while the previous binding's listener is still
                // attached, so on a reused row that old listener fires for its own remindVo.
                mSwitch.setCheckedImmediately(remindVo.isRemind());
                mSwitch.setBackDrawableRes(remindVo.isRemind() ? R.drawable.settings_switch_on_bg : R.drawable.settings_switch_off_bg);
                mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // That stale listener sees the tag now holding the new item's code, which
                        // no longer equals its remindVo's code, so it changes nothing; only the
                        // listener bound for the current item acts.
                        if (mSwitch.getTag().equals(remindVo.getRemindCode())) {
                            if (isChecked) {
                                mSwitch.setBackDrawableRes(R.drawable.settings_switch_on_bg);
                                remindVo.setIsRemind(true);
                                Alarm.addAlarm(RemindListActivity.this, remindVo);
                            } else {
                                mSwitch.setBackDrawableRes(R.drawable.settings_switch_off_bg);
                                remindVo.setIsRemind(false);
                                Alarm.cancelAlarm(RemindListActivity.this, remindVo);
                            }
                            // Persists the new isRemind flag; false means no reload follows the
                            // write.
                            saveRemind(false);
                        }
                    }
                });
                // Tapping the row opens RemindAddActivity with this reminder under the "RemindVo"
                // extra.
                holder.setOnClickListener(R.id.rlRemindItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(RemindListActivity.this, RemindAddActivity.class);
                        intent.putExtra("RemindVo", remindVo);
                        startActivity(intent);
                    }
                });
                holder.setOnLongClickListener(R.id.rlRemindItem, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        DialogUtil.showDialog(RemindListActivity.this, "是否删除该提醒？", new OnDialogClickListener() {
                            @Override
                            public void onCancel(View view) {
                            }

                            @Override
                            public void onConfirm(View view) {
                                // Removes by the holder's current adapter position, then cancels
                                // the alarm and persists the shortened list.
                                mCommonAdapter.remove(holder.getAdapterPosition());
                                Alarm.cancelAlarm(RemindListActivity.this, remindVo);
                                Utils.showToast("删除成功！");
                                // true asks saveRemind to reload once the write finishes if this
                                // removal emptied the list, so the empty-state message appears.
                                saveRemind(true);
                                mCommonAdapter.notifyDataSetChanged();
                            }
                        });
                        // consume the long click so the item click does not fire as well
                        return true;
                    }
                });
            }
        };
    }

    // 持久化提醒数据
    private void saveRemind(final boolean refresh) {
        // Writes the adapter's current list into remindListVo and saves it asynchronously. On
        // completion a reload runs only when refresh is true and the list is now empty.
        if (remindListVo != null) {
            if (mCommonAdapter.getData() != null) {
                remindListVo.setRemindVoList(mCommonAdapter.getData());
                TasksUtils.saveDataToSpAsyn(RemindListVo.class.getSimpleName(), remindListVo, new Callback() {
                    @Override
                    public void onCallback(Object obj) {
                        if (refresh) {
                            if (mCommonAdapter.getData().isEmpty()) {
                                mRecyclerViewHelper.autoRefresh(10);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 是否可以返回
     */
    @Override
    protected boolean canBack() {
        return true;
    }

    /**
     * 标题
     */
    @Override
    protected String getTitleName() {
        return "用药提醒";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected String getMenuText() {
        return "添加";
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        // The menu opens RemindAddActivity with no extra, unlike a row tap, which passes the
        // existing RemindVo.
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View view) {
                startActivity(RemindAddActivity.class);
            }
        };
    }
}
