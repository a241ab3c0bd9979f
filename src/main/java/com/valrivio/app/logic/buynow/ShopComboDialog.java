/*
 * Bottom-anchored sheet listing the full-reduction discounts that apply on the order confirmation
 * screen. showDialog shows the dialog first, then swaps in its layout and sizes the window to full
 * width and 380 dp. Close and confirm both call the listener and then dismiss. Each list row is
 * labelled with a fixed full-reduction tag and shows the saved amount in yuan plus the activity
 * name.
 */
package com.valrivio.app.logic.buynow;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.abslistview.CommonAdapter;
import com.benz.common.utils.ScreenUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.message.vo.ProductCoForOrderStoresDisVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.utils.Utils;

import java.util.List;

/**
 * 订单确认界面满减活动弹出框
 */
public class ShopComboDialog {
	private Context mContext;
	/**
	 * Held by reference and handed straight to the list adapter when the dialog is shown.
	 */
	private List<ProductCoForOrderStoresDisVo> orderStoresDis;

	public ShopComboDialog(Context context,
			List<ProductCoForOrderStoresDisVo> list) {
		this.mContext = context;
		this.orderStoresDis = list;
	}

	public void showDialog(final OnDialogClickListener onNormalDialogListener) {
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(true);
		// Shown before the window content is set, so the custom layout replaces the AlertDialog's
		// installed content.
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口里的布局
		window.setContentView(R.layout.activity_order_confirm_shop_combo_dialog);
		window.setGravity(Gravity.BOTTOM);
		// 设置显示动画
		window.setWindowAnimations(R.style.bottomDialog);
		WindowManager.LayoutParams wl = dlg.getWindow().getAttributes();
		wl.width = ScreenUtils.getScreenWidth(mContext);
		// Full width, fixed 380 dp height.
		wl.height = ScreenUtils.dip2pix(mContext, 380);
		// 这句设置我们dialog背景的透明程度
		wl.dimAmount = 0.5f;
		window.setAttributes(wl);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		TextView tvClose = (TextView) dlg.findViewById(R.id.tvClose);
		tvClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onNormalDialogListener.onCancel(v);
				dlg.dismiss();
			}
		});
		TextView tvConfirm = (TextView) dlg.findViewById(R.id.tvConfirm);
		tvConfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm carries no selection; the listener only receives the tapped view.
				onNormalDialogListener.onConfirm(v);
				dlg.dismiss();
			}
		});

		ListView orderComboList = (ListView) dlg.findViewById(R.id.lvPromos);
		orderComboList
				.setAdapter(new CommonAdapter<ProductCoForOrderStoresDisVo>(
						mContext, orderStoresDis,
						R.layout.activity_order_confirm_shop_combo_dialog_item) {
					@Override
					public void convert(ViewHolder holder,
							ProductCoForOrderStoresDisVo vo) {
						// A null entry sets no text for its row.
						if (vo != null) {
							holder.setText(R.id.tvPromoName, "满减");
							// The discount is held in fen and converted to yuan, e.g. 500 fen is 5
							// yuan. It is followed by the activity name.
							holder.setText(
									R.id.tvPromoDetail,
									"省" + Utils.fenToYuan(vo.getDiscountMoney())
											+ "元：" + vo.getDisActivityName());
						}
					}
				});
	}

}
