/* Stand-in for the Tencent IM SDK's image sizes (the SDK is not served). */
package com.tencent;

public enum TIMImageType {
    Original, Thumb
}
