/*
 * Bottom-anchored sheet showing what an order earns through giveaway promotions on the
 * confirmation screen. showDialog sets up the window the same way as the other order dialogs. It
 * then splits the given list by promotion type into gift products and gift coupons. Each group
 * fills its own NoScollListView section, which is shown only when the group is non-empty. Close
 * and confirm call the listener and then dismiss.
 */
package com.valrivio.app.logic.buynow;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.abslistview.CommonAdapter;
import com.benz.common.utils.ScreenUtils;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.PromotionType;
import com.valrivio.app.entity.message.vo.ProductCoForOrderGivingVo;
import com.valrivio.app.listener.OnDialogClickListener;
import com.valrivio.app.views.NoScollListView;
import com.valrivio.app.ui.views.image.ImageProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认界面满赠活动弹出框
 */
public class ShopGiveDialog {
	private Context mContext;
	/**
	 * Held by reference and iterated each time showDialog runs, so it must not be null then.
	 */
	private List<ProductCoForOrderGivingVo> orderGiving;

	public ShopGiveDialog(Context context,
			List<ProductCoForOrderGivingVo> list) {
		this.mContext = context;
		this.orderGiving = list;
	}

	public void showDialog(final OnDialogClickListener onNormalDialogListener) {
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(true);
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口里的布局
		window.setContentView(R.layout.activity_order_confirm_shop_give_dialog);
		window.setGravity(Gravity.BOTTOM);
		// 设置显示动画
		window.setWindowAnimations(R.style.bottomDialog);
		WindowManager.LayoutParams wl = dlg.getWindow().getAttributes();
		wl.width = ScreenUtils.getScreenWidth(mContext);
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
				onNormalDialogListener.onConfirm(v);
				dlg.dismiss();
			}
		});

		// Rebuilt on every showDialog call from the current contents of orderGiving.
		List<ProductCoForOrderGivingVo> giveProducts = new ArrayList<ProductCoForOrderGivingVo>();
		List<ProductCoForOrderGivingVo> givePromos = new ArrayList<ProductCoForOrderGivingVo>();
		// Entries whose promotion type is neither FullGivingProduct nor FullGivingCoupons fall
		// into neither group and are not displayed.
		for (ProductCoForOrderGivingVo orderGivingVo : orderGiving) {
			if (orderGivingVo.getPromotionType() == PromotionType.FullGivingProduct) {
				giveProducts.add(orderGivingVo);
			} else if (orderGivingVo.getPromotionType() == PromotionType.FullGivingCoupons) {
				givePromos.add(orderGivingVo);
			}
		}

		LinearLayout llGiveProduct = (LinearLayout) dlg
				.findViewById(R.id.llGiveProduct);
		// With no gift products the section is set to GONE, so it takes no space and the coupon
		// section moves up.
		if (giveProducts != null && giveProducts.size() > 0) {
			llGiveProduct.setVisibility(View.VISIBLE);

			NoScollListView orderGiveProductList = (NoScollListView) dlg
					.findViewById(R.id.lvGiveProduct);
			orderGiveProductList
					.setAdapter(new CommonAdapter<ProductCoForOrderGivingVo>(
							mContext, giveProducts,
							R.layout.activity_order_confirm_shop_give_product_item) {
						@Override
						public void convert(ViewHolder holder,
								ProductCoForOrderGivingVo vo) {
							if (vo != null) {
								ImageView ivMedicineImage = (ImageView) holder
										.getView(R.id.ivMedicine);
								// Passes store_list_product_default as the default image resource
								// for the product picture.
								ImageProxy.getInstance().loadListSmall(mContext,
										ivMedicineImage, vo.getProductImgUrl(),
										R.drawable.store_list_product_default);

								((TextView) holder.getView(R.id.tvMedicineName))
										.setText(StringUtils.noNull(vo.getName()));
								((TextView) holder.getView(R.id.tvMedicineCount))
										.setText("x" + vo.getGiveProductCount());
							}
						}
					});
		} else {
			// Hides the product section so an empty header is not shown.
			llGiveProduct.setVisibility(View.GONE);
		}

		LinearLayout llGivePromo = (LinearLayout) dlg
				.findViewById(R.id.llGivePromo);
		// The coupon section follows the same show-or-hide rule as the product section above.
		if (givePromos != null && givePromos.size() > 0) {
			llGivePromo.setVisibility(View.VISIBLE);
			NoScollListView orderGivePromoList = (NoScollListView) dlg
					.findViewById(R.id.lvGivePromo);
			orderGivePromoList
					.setAdapter(new CommonAdapter<ProductCoForOrderGivingVo>(
							mContext, givePromos,
							R.layout.activity_order_confirm_shop_combo_dialog_item) {
						@Override
						public void convert(ViewHolder holder,
								ProductCoForOrderGivingVo vo) {
							// A null entry leaves its row's text unset.
							if (vo != null) {
								holder.setText(R.id.tvPromoName, "优惠券");
								holder.setText(R.id.tvPromoDetail,
										StringUtils.noNull(vo.getName()));
							}
						}
					});
		} else {
			// With no coupons the section is removed from the layout.
			llGivePromo.setVisibility(View.GONE);
		}
	}

}
