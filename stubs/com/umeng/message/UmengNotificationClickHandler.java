/* Stand-in for the Umeng push SDK's notification-tap handler (the SDK is not served): the default handling does nothing. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage message) {
    }
}
