/*
 * A feedback form: the user enters feedback text and a mobile number, and the send button
 * validates both before posting them with getCreateFeedback. A call icon offers to phone customer
 * service. On success a thank-you toast shows and the screen closes. On failure the screen stays
 * open with the input kept.
 */
package com.valrivio.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.UIHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.utils.Utils;

public class FeedbackActivity extends BaseActivity {
	@ViewInject(R.id.etFeedback)
	private EditText etFeedback;
	@ViewInject(R.id.etMobile)
	private EditText etMobile;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void initViewsAndEvents() {
	}

	/**
	 * One injected handler serves both views, chosen by id.
	 */
	@OnClick({R.id.ivCall, R.id.btFeedback})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ivCall:
				UIHelper.callPhoneDialog(this, "联系客服", "13000000000");
				break;
			case R.id.btFeedback:
				String feedback = etFeedback.getText().toString().trim();
				String mobile = etMobile.getText().toString().trim();

				// Feedback is checked before the number, so only the first problem found is
				// reported.
				if (StringUtils.isEmpty(feedback)) {
					Utils.showToast("请输入反馈内容");
				} else if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
					Utils.showToast("请输入正确的手机号码");
				} else {
					getCreateFeedback(mobile, feedback);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected boolean canBack() {
		return true;
	}

	@Override
	protected String getTitleName() {
		return "意见反馈";
	}

	@Override
	protected int getMenu() {
		return 0;
	}

	@Override
	protected OnMenuClickListener getMenuClick() {
		return null;
	}

	private void getCreateFeedback(String mobile, String content) {
		// The wait dialog is dismissed in both callbacks.
		showWaitDialog();
		ApiClient.getCreateFeedback(mobile, content, new ResultCallback<ResponseMessage>() {
			@Override
			public void onSuccess(ResponseMessage messageResponse) {
				dismissWaitDialog();
				Utils.showToast("您的反馈我们已经收到，谢谢！");
				finish();
			}

			@Override
			public void onFailure(String error) {
				dismissWaitDialog();
				// Shows the server's error text and keeps the form filled, so the user can send
				// again.
				Utils.showToast(error);
			}
		});
	}
}
