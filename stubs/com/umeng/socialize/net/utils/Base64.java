/*
 * Stand-in for the Umeng share SDK's Base64 helper (the SDK is not served by any registry):
 * plain standard Base64 without line breaks, as EncryptMsg needs it.
 */
package com.umeng.socialize.net.utils;

public class Base64 {

    public static String encodeBase64String(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
