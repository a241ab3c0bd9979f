/*
 * Starts a payment through the SDK's PayTask on a worker thread and handles the returned result
 * string back through a Handler. It shows a toast and, on success, moves the user to the order
 * list. The context must be an Activity, since it is cast for PayTask and used to start
 * activities.
 */
package com.valrivio.app.logic.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.benz.common.ActivityManager;
import com.valrivio.app.entity.enums.OrderStatus;
import com.valrivio.app.ui.activity.MyOrderListActivity;
import com.valrivio.app.ui.activity.OrderConfirmActivity;
import com.valrivio.app.ui.activity.OrderPayActivity;
import com.valrivio.app.utils.Utils;

public class Alipay
{

	private Context mContext;

	private static final int SDK_PAY_FLAG = 1;

	public Alipay(Context mContext)
	{
		super();
		this.mContext = mContext;
	}

	public void showAlipay(final String payInfo)
	{
		// PayTask.pay blocks until the payment flow ends, so it runs off the calling thread. Its
		// result travels back as a message tagged SDK_PAY_FLAG.
		Runnable payRunnable = new Runnable()
		{

			@Override
			public void run()
			{
				// 构造支付任务对象
				PayTask alipay = new PayTask((Activity) mContext);
				// 调用支付接口
				String result = alipay.pay(payInfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 在子线程中调用支付接口
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this object. So
	 * Alipay must be created on the main thread for the toasts and activity changes below to run
	 * there.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case SDK_PAY_FLAG:
				{
					PayResult payResult = new PayResult((String) msg.obj);

					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
					payResult.getResult();

					String resultStatus = payResult.getResultStatus();

					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000")) {
						Utils.showToast("支付成功");
						ActivityManager.getAppManager().finishActivity(
								OrderConfirmActivity.class);

						ActivityManager.getAppManager().finishActivity(
								MyOrderListActivity.class);

						// Opens a fresh order list with the extra "OrderStatus" set to Undeliver's
						// name. This happens after the confirm and list screens are finished and
						// before the pay screen is closed.
						Intent intent = new Intent(mContext,
								MyOrderListActivity.class);
						intent.putExtra("OrderStatus",
								OrderStatus.Undeliver.name());
						mContext.startActivity(intent);

						ActivityManager.getAppManager().finishActivity(
								OrderPayActivity.class);
					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						if (TextUtils.equals(resultStatus, "8000")) {
							Utils.showToast("支付结果确认中");

						} else {
							// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
							Utils.showToast("对不起，支付失败");

						}
					}

					break;
				}
				default:
					break;
			}
		};
	};

}
