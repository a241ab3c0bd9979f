/* Stand-in for the Tencent IM SDK's group notification options (the SDK is not served). */
package com.tencent;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify, NotReceive, ReceiveNotNotify
}
