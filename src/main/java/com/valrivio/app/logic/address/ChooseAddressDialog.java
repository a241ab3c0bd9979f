/*
 * Loads the region list from a raw JSON resource once, then shows a bottom-anchored AlertDialog
 * with three WheelViews. Moving the province wheel rebuilds the city wheel and then the district
 * wheel; moving the city wheel rebuilds only the district wheel. mCities and mAreas always hold
 * the lists behind the city and district adapters, so current() reads the same list the wheel
 * shows. The wheels exist only after showDialog has run, so onChanged and the update methods
 * depend on it.
 */
package com.valrivio.app.logic.address;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.benz.common.utils.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivio.app.R;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.logic.address.model.Area;
import com.valrivio.app.logic.address.model.City;
import com.valrivio.app.logic.address.model.Province;
import com.valrivio.app.logic.address.service.CusWheelAdapter;
import com.valrivio.app.ui.views.widget.OnWheelChangedListener;
import com.valrivio.app.ui.views.widget.WheelView;
import com.valrivio.app.ui.views.widget.adapters.AbstractWheelTextAdapter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择对话框：三个联动滚轮，省 -> 市 -> 区。
 * The chosen names are written to the public fields on confirm only; callers may also set them,
 * and the wheels open on those names when the sample holds them.
 */
public class ChooseAddressDialog implements OnWheelChangedListener {

	public String mCurrentProvinceName;
	public String mCurrentCityName;
	public String mCurrentDistrictName;

	/**
	 * Null until initProvinceDatas runs; after that it is never null, because a failed read leaves
	 * an empty list.
	 */
	private List<Province> mProvinceDatas;
	/**
	 * Replaced by the chosen province's own city list (not a copy), or by a new empty list when
	 * there is none.
	 */
	private List<City> mCities = new ArrayList<City>();
	private List<Area> mAreas = new ArrayList<Area>();

	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private Context mContext;

	/**
	 * Reads the regions once from res/raw/region.json. That list is a short sample (a few provinces
	 * with a few cities and districts each), not the whole country.
	 */
	public void initProvinceDatas(Context context) {
		// Makes repeated showDialog calls reuse the list that was already parsed instead of
		// reading the resource again.
		if (mProvinceDatas != null) {
			return;
		}
		// try-with-resources closes the reader and the raw stream even when parsing fails. The
		// bytes are decoded as UTF-8 so the names read correctly.
		try (InputStreamReader reader = new InputStreamReader(
				context.getResources().openRawResource(R.raw.region), "UTF-8")) {
			mProvinceDatas = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
			}.getType());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An IOException, or a JSON value of null, leaves the field null. The empty list keeps
		// current() and the adapters from ever getting null; the wheels then show nothing, and
		// confirm yields "" names.
		if (mProvinceDatas == null) {
			mProvinceDatas = new ArrayList<Province>();
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// District wheel changes need no cascade, because readChoice reads that wheel directly on
		// confirm.
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateAreas();
		}
	}

	/**
	 * 根据当前省份更新城市滚轮，选中第一个城市
	 */
	private void updateCities() {
		Province province = current(mProvinceDatas, mViewProvince);
		// province is null when the wheel index is past the list's end, for example with empty
		// region data. A province with no city list also gives an empty list.
		mCities = province == null || province.getC() == null ? new ArrayList<City>() : province.getC();
		mViewCity.setViewAdapter(new CusWheelAdapter<City>(mContext, mCities, CusWheelAdapter.TYPE_CITY));
		// Reset to the first row because the old city index may lie past the new province's list.
		// For example, row 4 would not exist in a two-city province.
		mViewCity.setCurrentItem(0);
		// The city list has just changed, so the districts must be rebuilt from the newly selected
		// city.
		updateAreas();
	}

	/**
	 * 根据当前城市更新区县滚轮，选中第一个区县
	 */
	private void updateAreas() {
		City city = current(mCities, mViewCity);
		mAreas = city == null || city.getA() == null ? new ArrayList<Area>() : city.getA();
		mViewDistrict.setViewAdapter(new CusWheelAdapter<Area>(mContext, mAreas, CusWheelAdapter.TYPE_DISTRICT));
		mViewDistrict.setCurrentItem(0);
	}

	private static <T> T current(List<T> list, WheelView wheel) {
		int index = wheel.getCurrentItem();
		// Returns null instead of throwing when the index is past the end. For an empty list,
		// index 0 gives null.
		return index < list.size() ? list.get(index) : null;
	}

	/**
	 * Moves the wheel to the row showing name; an unknown or null name leaves it where it is.
	 */
	private static void select(WheelView wheel, String name) {
		AbstractWheelTextAdapter adapter = wheel.getViewAdapter();
		for (int i = 0; i < adapter.getItemsCount(); i++) {
			// String.valueOf turns a null item text into "null", and equals(null) is false, so a
			// null name never moves the wheel. When the same text appears in more than one row,
			// the first row wins.
			if (String.valueOf(adapter.getItemText(i)).equals(name)) {
				wheel.setCurrentItem(i);
				return;
			}
		}
	}

	private void readChoice() {
		Province province = current(mProvinceDatas, mViewProvince);
		City city = current(mCities, mViewCity);
		Area area = current(mAreas, mViewDistrict);
		// Each name becomes "" rather than null when its wheel has no current item.
		mCurrentProvinceName = province == null ? "" : province.getP();
		mCurrentCityName = city == null ? "" : city.getN();
		mCurrentDistrictName = area == null ? "" : area.getS();
	}

	public void showDialog(Context mContext,
			final OnDialogClickListener onDialogClickListener) {
		// Kept for the adapters that updateCities and updateAreas build later.
		this.mContext = mContext;
		initProvinceDatas(mContext);
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		// A tap outside the dialog or a Back press dismisses it without calling onCancel or
		// onConfirm, so the public names stay as they were.
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(true);
		// show() must come before setContentView, or the dialog's own layout replaces the custom
		// content.
		dlg.show();
		Window window = dlg.getWindow();

		window.setContentView(R.layout.activity_choose_address_dialog);

		window.setGravity(Gravity.BOTTOM);
		// 添加动画
		window.setWindowAnimations(R.style.bottomDialog);

		// 通过window来获取LayoutParams
		WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
		// Full screen width; the 240 dp height is converted to pixels for this screen.
		params.width = ScreenUtils.getScreenWidth(mContext);
		params.height = ScreenUtils.dip2pix(mContext, 240);
		// A zero dim amount with FLAG_DIM_BEHIND set below leaves the background undarkened.
		params.dimAmount = 0.0f; // 设置黑暗度
		window.setAttributes(params);

		// 设置FLAG_DIM_BEHIND
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// 设置监听事件
		TextView tvCancle = (TextView) dlg.findViewById(R.id.tvCancle);
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before notifying, so the listener runs with the dialog already gone.
				dlg.dismiss();
				onDialogClickListener.onCancel(v);
			}
		});

		TextView tvComplete = (TextView) dlg.findViewById(R.id.tvComplete);
		tvComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Must run before onConfirm so the listener reads the names that are on the wheels
				// now, not the earlier values.
				readChoice();
				dlg.dismiss();
				onDialogClickListener.onConfirm(v);
			}
		});

		mViewProvince = (WheelView) dlg.findViewById(R.id.id_province);
		mViewCity = (WheelView) dlg.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) dlg.findViewById(R.id.id_district);
		// Each wheel shows five rows at a time.
		mViewProvince.setVisibleItems(5);
		mViewCity.setVisibleItems(5);
		mViewDistrict.setVisibleItems(5);

		// Open on the names already held; the listeners come after so this doesn't cascade.
		mViewProvince.setViewAdapter(new CusWheelAdapter<Province>(mContext, mProvinceDatas,
				CusWheelAdapter.TYPE_PROVINCE));
		// Each select has to follow the update that fills its wheel. For example, selecting the
		// saved city before updateCities would search the previous province's list. Each update
		// then resets its child wheel to row 0 until the next select moves it.
		select(mViewProvince, mCurrentProvinceName);
		updateCities();
		select(mViewCity, mCurrentCityName);
		updateAreas();
		select(mViewDistrict, mCurrentDistrictName);

		// Each showDialog builds a new dialog whose findViewById returns new wheels, so these
		// listeners are attached once per wheel. onChanged ignores the district wheel.
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewDistrict.addChangingListener(this);
	}
}
