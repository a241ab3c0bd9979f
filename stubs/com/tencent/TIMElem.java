/* Stand-in for the Tencent IM SDK's message element (the SDK is not served): the base of the element kinds. */
package com.tencent;

public class TIMElem {
}
