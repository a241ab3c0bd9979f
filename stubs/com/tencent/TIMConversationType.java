/* Stand-in for the Tencent IM SDK's conversation kinds (the SDK is not served): one-to-one chats. */
package com.tencent;

public enum TIMConversationType {
    C2C
}
