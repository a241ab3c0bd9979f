/* Stand-in for the Tencent IM SDK's offline-push listener (the SDK is not served). */
package com.tencent;

public interface TIMOfflinePushListener {

    void handleNotification(TIMOfflinePushNotification notification);
}
