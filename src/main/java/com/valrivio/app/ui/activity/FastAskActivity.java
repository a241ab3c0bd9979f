/*
 * Runs a quick consultation: the user types a question or taps a hot tag, and the server assigns a
 * doctor to chat with. getFastAskTag fills the flexbox with one clickable view per tag that has a
 * non-empty name. Both the button and the tags go through getDoctor. getDoctor requires the app
 * login and then the chat login before calling getRapidInquiry; if a doctor comes back, it saves
 * the doctor and opens the chat.
 */
package com.valrivio.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ViewUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.eventbus.EventLoginTim;
import com.valrivio.app.entity.message.client.doctor.RapidInquiryDocResponse;
import com.valrivio.app.entity.message.client.doctor.UserTagResponse;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;
import com.valrivio.app.entity.message.vo.UserTag;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.logic.timchat.DoctorHelper;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.utils.Utils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FastAskActivity extends BaseActivity {
	@ViewInject(R.id.flexboxLayout)
	private FlexboxLayout flexboxLayout;
	@ViewInject(R.id.btStartAsk)
	private Button btStartAsk;
	@ViewInject(R.id.etFastAsk)
	private EditText etFastAsk;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fast_ask;
	}

	@Override
	protected void initViewsAndEvents() {
		// Tags load as soon as the screen opens; a failed load simply leaves the flexbox empty.
		getFastAskTag();

		btStartAsk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed, so input made only of whitespace counts as empty.
				String problem = etFastAsk.getText().toString().trim();
				if (StringUtils.isEmpty(problem)) {
					Utils.showToast("请输入您的问题");
				} else {
					getDoctor(problem, false);
				}
			}
		});
	}

	@Override
	protected boolean canBack() {
		return true;
	}

	@Override
	protected String getTitleName() {
		return "快速问诊";
	}

	@Override
	protected int getMenu() {
		return 0;
	}

	@Override
	protected OnMenuClickListener getMenuClick() {
		return null;
	}


	/**
	 * isTag picks the chat entry. A typed question is passed on to the chat, while a tag tap opens
	 * it without text, though the tag name is still sent to the server as the question.
	 */
	private void getDoctor(final String problem, final boolean isTag) {
		if (!UserInfo.getInstance().isLogin()) {
			startActivity(LoginActivity.class);
		} else if (!UserInfo.getInstance().isLoginTim()) {
			Utils.showToast("数据加载中，请稍后重试...");
			EventBus.getDefault().post(new EventLoginTim());
		} else {
			showWaitDialog();
			ApiClient.getRapidInquiry(problem, new ResultCallback<RapidInquiryDocResponse>() {
				@Override
				public void onSuccess(RapidInquiryDocResponse messageResponse) {
					dismissWaitDialog();
					DoctorDeptVo doctor = messageResponse.getDoctorVo();
					// A null doctor ends here, with the dialog dismissed and no message shown.
					if (doctor != null) {
						DoctorHelper.getInstance().saveDoctor(doctor);
						if (isTag) {
							ChatActivity.navToChat(mContext, doctor);
						} else {
							ChatActivity.navToChat(mContext, doctor, problem);
						}
					}
				}

				@Override
				public void onFailure(String error) {
					dismissWaitDialog();
					Utils.showToast(error);
				}
			});
		}
	}

	private void getFastAskTag() {
		ApiClient.getFastAskTag(new ResultCallback<UserTagResponse>() {
			@Override
			public String getCacheKey() {
				return "HotLableListKey";
			}

			@Override
			public void onSuccess(UserTagResponse messageResponse) {
				setHotTag(messageResponse.getUserTagList());
			}

			@Override
			public void onFailure(String error) {
			}
		});
	}

	private void setHotTag(List<UserTag> userTagList) {
		// A null or empty list adds nothing, and tags with empty names are skipped.
		if (userTagList != null && !userTagList.isEmpty()) {
			for (final UserTag userTag : userTagList) {
				if(!StringUtils.isEmpty(userTag.getTagName())) {
					View view = ViewUtils.inflateView(mContext, R.layout.activity_fast_ask_item);
					TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
					tvTag.setText(userTag.getTagName());
					tvTag.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each listener captures its own tag, so a tap sends that tag's name.
							getDoctor(userTag.getTagName(),true);
						}
					});
					flexboxLayout.addView(view);
				}
			}
		}
	}


}
