/*
 * Bottom-anchored quantity picker for an immediate purchase of one product. The constructor fixes
 * the upper bound maxCount from stock, or from the smaller of purchase limit and stock when the
 * product is order-limited. It then starts the count at 1, or at 0 when nothing can be bought.
 * showDialog builds the window, fills in product details and wires the +/- buttons so they keep
 * buyCount within range. Close and confirm call the listener before dismissing, and getBuyCount
 * reflects the stepper's latest value, so reading it from onConfirm gives the chosen quantity.
 */
package com.valrivio.app.logic.buynow;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.benz.common.utils.ScreenUtils;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.Utils;

/**
 * 立即购买弹出框
 */
public class BuyNowDialog {
	private Context mContext;
	private ProductVo productVo;
	/**
	 * Quantity shown in the stepper; after construction it changes only through the +/- click
	 * handlers.
	 */
	private int buyCount = 0;
	/**
	 * Upper bound for buyCount, fixed in the constructor and checked by the add button's enabled
	 * state.
	 */
	private int maxCount = 0;
	private Integer limitCount;
	private Bool isLimitedOrder;
	private int totalCount;

	public BuyNowDialog(Context context, ProductVo productVo) {
		this.mContext = context;
		this.productVo = productVo;
		isLimitedOrder = productVo.getIsLimitedOrder();
		limitCount = StringUtils.noNull(productVo.getLimitedOrderNumber());
		totalCount = StringUtils.noNull(productVo.getTotal());
		if (isLimitedOrder == Bool.TRUE) {
			// The smaller of limit and stock wins, e.g. limit 5 with stock 3 gives 3, and limit 2
			// with stock 10 gives 2.
			maxCount = limitCount < totalCount ? limitCount : totalCount;
		} else {
			maxCount = totalCount;
		}
		// With maxCount 0 the count starts at 0, confirm is disabled, and both buttons start
		// disabled because 0 > 1 and 0 < 0 are false.
		buyCount = maxCount > 0 ? 1 : 0;
	}

	public int getBuyCount() {
		return buyCount;
	}

	public void showDialog(final OnDialogClickListener onNormalDialogListener) {
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(true);
		// The dialog is shown before its window content is replaced, so the custom layout takes
		// over the AlertDialog's installed content.
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口里的布局
		window.setContentView(R.layout.activity_buy_now_choose_count_dialog);
		window.setGravity(Gravity.BOTTOM);
		// 设置显示动画
		window.setWindowAnimations(R.style.bottomDialog);
		WindowManager.LayoutParams wl = dlg.getWindow().getAttributes();
		wl.width = ScreenUtils.getScreenWidth(mContext);
		// Full screen width and a fixed 346 dp height converted to pixels.
		wl.height = ScreenUtils.dip2pix(mContext, 346);
		// 这句设置我们dialog背景的透明程度
		wl.dimAmount = 0.5f;
		// The edited params take effect only once written back to the window.
		window.setAttributes(wl);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		TextView tvClose = (TextView) dlg.findViewById(R.id.tvClose);
		tvClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so it can still read getBuyCount.
				onNormalDialogListener.onCancel(v);
				dlg.dismiss();
			}
		});
		TextView tvConfirm = (TextView) dlg.findViewById(R.id.tvConfirm);
		// Confirm is disabled when no quantity can be bought.
		tvConfirm.setEnabled(maxCount > 0);
		tvConfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onNormalDialogListener.onConfirm(v);
				dlg.dismiss();
			}
		});
		ImageView ivProductImg = (ImageView) dlg
				.findViewById(R.id.ivProductImg);
		ImageProxy.getInstance().loadListMedium(mContext, ivProductImg,
				productVo.getProductImgUrl(), 0);
		TextView tvProductName = (TextView) dlg.findViewById(R.id.tvProductName);
		tvProductName.setText(StringUtils.noNull(productVo.getProductName()));
		TextView tvProductPrice = (TextView) dlg
				.findViewById(R.id.tvProductPrice);
		// The sales price is in fen and is converted to yuan for display with a yuan sign.
		tvProductPrice.setText("¥"
				+ Utils.fenToYuan(productVo.getProductSalesPrice()));
		TextView tvProductStock = (TextView) dlg
				.findViewById(R.id.tvProductStock);
		String stockTxt = "";
		// Limited products show the limit when it is below stock, otherwise the stock; unlimited
		// products show stock only at 10 or less. For example, limit 2 with stock 8 shows the
		// limit text, and unlimited stock 25 shows nothing.
		if (isLimitedOrder == Bool.TRUE) {
			stockTxt = (limitCount < totalCount) ? "限购" + limitCount + "件"
					: "库存" + totalCount + "件";
		} else {
			stockTxt = (totalCount <= 10) ? "库存" + totalCount + "件" : "";
		}
		tvProductStock.setText(stockTxt);

		final TextView tvCount = (TextView) dlg.findViewById(R.id.tvCount);
		final Button btAdd = (Button) dlg.findViewById(R.id.btAdd);
		final Button btSubtract = (Button) dlg.findViewById(R.id.btSubtract);
		tvCount.setText(buyCount + "");
		// Subtract is enabled only above 1 and add only below maxCount, so the buttons keep the
		// count within 1..maxCount.
		btSubtract.setEnabled(buyCount > 1);
		btAdd.setEnabled(buyCount < maxCount);
		btSubtract.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buyCount--;
				// Both buttons are re-evaluated after every change, e.g. with maxCount 3, going
				// from 3 to 2 re-enables add.
				btSubtract.setEnabled(buyCount > 1);
				btAdd.setEnabled(buyCount < maxCount);
				tvCount.setText(buyCount + "");

			}
		});
		btAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buyCount++;
				btSubtract.setEnabled(buyCount > 1);
				// Reaching maxCount disables add, so the count cannot pass the bound.
				btAdd.setEnabled(buyCount < maxCount);
				tvCount.setText(buyCount + "");
			}
		});

	}

}
