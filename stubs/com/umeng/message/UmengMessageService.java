/*
 * Stand-in for the Umeng push SDK's message service (the SDK is not served): a service that hands
 * each intent it gets to onMessage off the main thread. No push server can be reached, so only
 * intents sent on this device arrive.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }

    public abstract void onMessage(Context context, Intent intent);
}
