/*
 * Stand-in for the Umeng share SDK's platform keys (the SDK is not served): keeps the WeChat app id,
 * which WXCallbackActivity hands to the served WeChat SDK; the other platforms can't be reached.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
