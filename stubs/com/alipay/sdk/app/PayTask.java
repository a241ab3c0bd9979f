/*
 * Stand-in for the Alipay SDK's payment call (the SDK is not served; billing is not rebuilt): every
 * payment answers unpaid, the user-cancelled status 6001. Only tests may set testPaid to get 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Set by tests alone; no app code sets it. */
    public static boolean testPaid = false;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (testPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
