/* Stand-in for Tencent MTA's report strategies (the SDK is not served). */
package com.tencent.stat;

public enum StatReportStrategy {
    INSTANT, PERIOD
}
