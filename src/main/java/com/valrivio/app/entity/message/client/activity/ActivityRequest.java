/*
 * Request message carrying one ActivityType that selects the activity; the field is null unless
 * setActivityType is called.
 */
package com.valrivio.app.entity.message.client.activity;

import com.valrivio.app.entity.enums.ActivityType;
import com.valrivio.app.entity.message.client.RequestMessage;

/**
 * 
 * 活动请求对象
 * 
 */
public class ActivityRequest extends RequestMessage {

	/**
	 * An explicit serial version pins serialized compatibility for this class.
	 */
	private static final long serialVersionUID = 3151442984817905208L;

	// 活动类型
	private ActivityType activityType;

	public void setActivityType(ActivityType activityType) {
		this.activityType = activityType;
	}

	public ActivityType getActivityType() {
		return activityType;
	}
}
