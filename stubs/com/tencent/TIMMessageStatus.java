/* Stand-in for the Tencent IM SDK's message send states (the SDK is not served). */
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail
}
