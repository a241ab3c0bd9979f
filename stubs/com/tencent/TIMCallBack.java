/* Stand-in for the Tencent IM SDK's result callback (the SDK is not served). */
package com.tencent;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
