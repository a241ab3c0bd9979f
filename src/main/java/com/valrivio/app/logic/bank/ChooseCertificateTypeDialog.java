/*
 * Shows a bottom-anchored dialog with a wheel of eight certificate type names and exposes the pick
 * as a name, a zero-based index or a CertificateType. The name and index getters read the wheel
 * live, while the enum is stored and refreshed only when the adapter is set and when Complete is
 * tapped. getCertificateType returns null until showDialog has run.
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
import com.valrivio.app.entity.enums.CertificateType;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.ui.views.widget.OnWheelChangedListener;
import com.valrivio.app.ui.views.widget.WheelView;
import com.valrivio.app.ui.views.widget.adapters.ArrayWheelAdapter;

/**
 * 证件类型选择对话框
 */
public class ChooseCertificateTypeDialog implements OnWheelChangedListener {
	
	private WheelView mViewCertificateType;

	/**
	 * Set from the initial wheel position in setWheelAdapter. After Cancel, it keeps the value
	 * from the last Complete or from setup.
	 */
	private CertificateType mCertificateType;
	private String certificateTypeName;
	private int certificateTypeCode;
	private Context mContext;

	/**
	 * The order must match readCertificateType's switch: index 0 is Identity, and so on through index 7,
	 * Other.
	 */
	private String[] certificateTypeNames = new String[] {"身份证","军官证","护照","回乡证","台胞证","警官证","士兵证","其他证件" };

	public CertificateType getCertificateType() {
		return mCertificateType;
	}


    private void setWheelAdapter() {
    	ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
                mContext, certificateTypeNames);
        mViewCertificateType.setViewAdapter(adapter);
        // Reading the type right after the adapter is attached gives mCertificateType a value even
        // if the user never taps Complete.
        mViewCertificateType.setVisibleItems(5);
        readCertificateType();

    }

   

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}

	public String getCertificateTypeName() {
		int currentItem = mViewCertificateType.getCurrentItem();
		certificateTypeName = certificateTypeNames[currentItem];
		return certificateTypeName;
	}

	/**
	 * Returns the raw zero-based wheel index, for example 2 for the third name in the array, with
	 * no mapping through CertificateType.
	 */
	public int getCertificateTypeCode() {
		return mViewCertificateType.getCurrentItem();
	}


	/**
	 * 根据滚轮当前位置确定证件类型
	 */
	private void readCertificateType() {
		// Shifts the zero-based position by one, so position 4 hits case 5, Taiwan. Position 7 and
		// anything past it fall to the default, Other.
		switch (mViewCertificateType.getCurrentItem() + 1) {
		case 1:
			mCertificateType = CertificateType.Identity;
			break;
		case 2:
			mCertificateType = CertificateType.Officer;
			break;
		case 3:
			mCertificateType = CertificateType.Passport;
			break;
		case 4:
			mCertificateType = CertificateType.ReentryPermit;
			break;
		case 5:
			mCertificateType = CertificateType.Taiwan;
			break;
		case 6:
			mCertificateType = CertificateType.Police;
			break;
		case 7:
			mCertificateType = CertificateType.Soldier;
			break;
		default:
			mCertificateType = CertificateType.Other;
			break;
		}
	}


	public void showDialog(Context mContext,
			final OnDialogClickListener onDialogClickListener) {
		this.mContext = mContext;
		// AlertDialog builds its own content when first shown, so the custom layout is set after
		// show() to replace it. The views are looked up only after that.
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(true);
		dlg.show();
		Window window = dlg.getWindow();

		window.setContentView(R.layout.activity_certificate_type_dialog);

		window.setGravity(Gravity.BOTTOM);
		// 添加动画
		window.setWindowAnimations(R.style.bottomDialog);

		// 通过window来获取LayoutParams
		WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
		// The dialog takes the full screen width and a height of 240 dp in pixels. With dimAmount
		// at 0, the FLAG_DIM_BEHIND added below shows no dimming.
		params.width = ScreenUtils.getScreenWidth(mContext);
		params.height = ScreenUtils.dip2pix(mContext, 240);
		params.dimAmount = 0.0f; // 设置黑暗度
		window.setAttributes(params);

		// 设置FLAG_DIM_BEHIND
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// 设置监听事件
		TextView tvCancle = (TextView) dlg.findViewById(R.id.tvCancle);
		tvCancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.dismiss();
				onDialogClickListener.onCancel(v);
			}
		});

		TextView tvComplete = (TextView) dlg.findViewById(R.id.tvComplete);
		tvComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refreshes mCertificateType from the final wheel position before the listener is
				// notified.
				readCertificateType();
				dlg.dismiss();
				onDialogClickListener.onConfirm(v);
			}
		});

		// The wheel uses the layout id id_cardCode and is wired up last, so setWheelAdapter runs
		// with mViewCertificateType already assigned.
		mViewCertificateType = (WheelView) dlg.findViewById(R.id.id_cardCode);
		mViewCertificateType.addChangingListener(this);

		setWheelAdapter();

	}

}
