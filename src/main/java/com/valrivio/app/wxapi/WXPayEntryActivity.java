/*
 * Receives WeChat payment results: onCreate and onNewIntent pass the launching intent to the
 * IWXAPI, which calls back onReq or onResp on this activity. onResp turns the error code into a
 * toast. On success it closes the payment, confirmation and order-list screens and opens a new
 * order list filtered to undelivered orders. Every branch finishes this activity.
 */
package com.valrivio.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.benz.common.ActivityManager;
import com.benz.common.log.KLog;
import com.valrivio.app.entity.enums.OrderStatus;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.ui.activity.MyOrderListActivity;
import com.valrivio.app.ui.activity.OrderConfirmActivity;
import com.valrivio.app.ui.activity.OrderPayActivity;
import com.valrivio.app.utils.Utils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The API is created here, before handleIntent, so it is already set when onNewIntent runs
		// on this instance later.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes getIntent return the latest payment intent instead of the one that first
		// launched this activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	private IWXAPI api;

	@Override
	public void onReq(BaseReq req) {
		KLog.e("WXPayEntryActivity onReq -------------- " + JsonUtils.toJson(req));
	}

	@Override
	public void onResp(BaseResp resp) {
		KLog.e("WXPayEntryActivity onResp -------------- " + JsonUtils.toJson(resp));

		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				Utils.showToast("恭喜您，支付成功！");
				ActivityManager.getAppManager().finishActivity(OrderPayActivity.class);
				ActivityManager.getAppManager().finishActivity(OrderConfirmActivity.class);
				// Closing the existing order list leaves only the new instance started below.
				ActivityManager.getAppManager().finishActivity(MyOrderListActivity.class);
				Intent intent = new Intent(WXPayEntryActivity.this, MyOrderListActivity.class);
				intent.putExtra("OrderStatus", OrderStatus.Undeliver.name());
				startActivity(intent);
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Utils.showToast("取消支付");
				finish();
				break;
			case BaseResp.ErrCode.ERR_COMM:
				Utils.showToast("支付错误");
				finish();
				break;
			// Other error codes fail the payment too.
			default:
				Utils.showToast("支付失败");
				finish();
				break;
		}
	}
}
