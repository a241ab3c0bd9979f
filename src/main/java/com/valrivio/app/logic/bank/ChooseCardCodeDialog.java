/*
 * Shows a bottom-anchored dialog with a wheel of bank names and lets the caller read the chosen
 * bank as a display name, a code string or a BankCodeType. showDialog must run first, since every
 * getter reads the wheel it creates, and the getters read the wheel's live position rather than a
 * stored pick.
 */
package com.valrivio.app.logic.bank;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.benz.common.utils.ScreenUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.BankCodeType;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.ui.views.widget.OnWheelChangedListener;
import com.valrivio.app.ui.views.widget.WheelView;
import com.valrivio.app.ui.views.widget.adapters.ArrayWheelAdapter;

public class ChooseCardCodeDialog implements OnWheelChangedListener {
	private WheelView mViewCardCode;

	/**
	 * Holds the display name at the wheel's current position. It is refreshed on setup, on
	 * Complete and on each getCardCode call.
	 */
	private String mCardCode;
	private Context mContext;

	private String[] bankName;

	private  String bankCode ;

	private BankCodeType bankCodeType;

	/**
	 * Returns the bank's display name, looked up by the wheel's current index in the array built
	 * by setWheelAdapter.
	 */
	public String getCardCode() {
		int currentItem = mViewCardCode.getCurrentItem();
		mCardCode = bankName[currentItem];
		return mCardCode;
	}

	/**
	 * Maps the zero-based wheel position plus one to a code string, so position 0 gives ABC and
	 * position 15 gives BOS. The match is by position only, so it agrees with the shown name only
	 * if getBankNameList lists banks in this same order.
	 */
	public String getBankCode() {
		switch (mViewCardCode.getCurrentItem()+1) {
		case 1:
			//农行
			bankCode = "ABC";
			break;
		case 2:
			//中国银行(中行)
			bankCode = "BOC";
			break;
		case 3:
			//交通银行
			bankCode = "BOCOM";
			break;
		case 4:
			//工商银行
			bankCode = "ICBC";
			break;
		case 5:
			//招商银行
			bankCode = "CMB";
			break;
		case 6:
			//中国民生(银行)
			bankCode = "CMBC";
			break;
		case 7:
			//建设银行
			bankCode = "CCB";
			break;
		case 8:
			//光大银行
			bankCode = "CEB";
			break;
		case 9:
			//兴业银行
			bankCode = "CIB";
			break;
		case 10:
			//中信银行
			bankCode = "CNCB";
			break;
		case 11:
			//广发银行
			bankCode = "GDB";
			break;
		case 12:
			//浦发银行
			bankCode = "SPDB";
			break;
		case 13:
			//华夏银行
			bankCode = "HXB";
			break;
		case 14:
			//中国邮政(储蓄)
			bankCode = "PSBC";
			break;
		case 15:
			//平安银行(原深发展银行)
			bankCode = "PAB";
			break;
		case 16:
			//上海银行
			bankCode = "BOS";
			break;

		// A position outside 0 to 15 leaves bankCode as last set, which is null if no earlier call
		// matched.
		default:
			break;
		}
		return bankCode;
	}


	/**
	 * Uses the same position mapping as getBankCode but yields the enum constant; for example,
	 * position 4 becomes case 5, CMB.
	 */
	public BankCodeType getBankCodeType() {
		switch (mViewCardCode.getCurrentItem()+1) {
		case 1:
			//农行
			bankCodeType = BankCodeType.ABC;
			break;
		case 2:
			//中国银行(中行)
			bankCodeType = BankCodeType.BOC;
			break;
		case 3:
			//交通银行
			bankCodeType = BankCodeType.BOCOM;
			break;
		case 4:
			//工商银行
			bankCodeType = BankCodeType.ICBC;
			break;
		case 5:
			//招商银行
			bankCodeType = BankCodeType.CMB;
			break;
		case 6:
			//中国民生(银行)
			bankCodeType = BankCodeType.CMBC;
			break;
		case 7:
			//建设银行
			bankCodeType = BankCodeType.CCB;
			break;
		case 8:
			//光大银行
			bankCodeType = BankCodeType.CEB;
			break;
		case 9:
			//兴业银行
			bankCodeType = BankCodeType.CIB;
			break;
		case 10:
			//中信银行
			bankCodeType = BankCodeType.CNCB;
			break;
		case 11:
			//广发银行
			bankCodeType = BankCodeType.GDB;
			break;
		case 12:
			//浦发银行
			bankCodeType = BankCodeType.SPDB;
			break;
		case 13:
			//华夏银行
			bankCodeType = BankCodeType.HXB;
			break;
		case 14:
			//中国邮政(储蓄)
			bankCodeType = BankCodeType.PSBC;
			break;
		case 15:
			//平安银行(原深发展银行)
			bankCodeType = BankCodeType.PAB;
			break;
		case 16:
			//上海银行
			bankCodeType = BankCodeType.BOS;
			break;

		default:
			break;
		}
		return bankCodeType;
	}


	private void setWheelAdapter() {
		// The name list is copied into an array that both the adapter and the index lookups use.
		bankName = BankCodeType.getBankNameList().toArray(
				new String[BankCodeType.getBankNameList().size()]);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
				mContext, bankName);
		mViewCardCode.setViewAdapter(adapter);
		mViewCardCode.setVisibleItems(5);
		getBankName();

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}

	private void getBankName() {
		int currentItem = mViewCardCode.getCurrentItem();
		mCardCode = bankName[currentItem];

	}

	public void showDialog(Context mContext,
			final OnDialogClickListener onDialogClickListener) {
		this.mContext = mContext;
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(true);
		// AlertDialog builds its own content when first shown, so the custom layout is installed
		// after show() to replace it. The views are looked up only after that.
		dlg.show();
		Window window = dlg.getWindow();

		window.setContentView(R.layout.activity_add_bank_info_cardcode_dialog);

		window.setGravity(Gravity.BOTTOM);
		// 添加动画
		window.setWindowAnimations(R.style.bottomDialog);

		// 通过window来获取LayoutParams
		WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
		// The dialog spans the full screen width with a fixed height of 240 dp converted to
		// pixels. With dimAmount at 0, the dim flag below shows no dimming.
		params.width = ScreenUtils.getScreenWidth(mContext);
		params.height = ScreenUtils.dip2pix(mContext, 240);
		params.dimAmount = 0.0f; // 设置黑暗度
		window.setAttributes(params);

		// 设置FLAG_DIM_BEHIND
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// 设置监听事件
		TextView tvCancle = (TextView) dlg.findViewById(R.id.tvCancle);
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				onDialogClickListener.onCancel(v);
			}
		});

		TextView tvComplete = (TextView) dlg.findViewById(R.id.tvComplete);
		tvComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getBankName();
				dlg.dismiss();
				onDialogClickListener.onConfirm(v);
			}
		});

		// The wheel is found and filled last, so setWheelAdapter can read its current item. The
		// Complete handler touches it only when clicked.
		mViewCardCode = (WheelView) dlg.findViewById(R.id.id_cardCode);
		mViewCardCode.addChangingListener(this);

		setWheelAdapter();

	}
}
