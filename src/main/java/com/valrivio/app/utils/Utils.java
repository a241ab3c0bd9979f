/*
 * Holds stateless helpers for formatting money in fen as yuan, dates, padded numbers, masked phone
 * numbers, search words and image URLs. It also shows toasts, reads device build information and
 * checks whether apps are installed. Toasts use the application context, so they can be shown
 * without an activity.
 */
package com.valrivio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.valrivio.app.app.AppContext;
import com.valrivio.app.net.NetConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具：金额（分/元）、日期、手机号掩码、设备信息、分享
 */
public class Utils {

    public static void showToast(String msg) {
        Toast.makeText(AppContext.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(AppContext.getAppContext().getString(resId));
    }

    /** 分转元，保留两位小数 */
    public static String fenToYuan(Number fen) {
        // The ternary promotes both branches to double. Example: 1234 gives "12.34", and null
        // gives "0.00".
        return String.format(Locale.CHINA, "%.2f", fen == null ? 0 : fen.longValue() / 100.0);
    }

    /** 分转元，整数元时不带小数 */
    public static String fenToIntYuan(Number fen) {
        long value = fen == null ? 0 : fen.longValue();
        // Example: 1200 gives "12", while 1250 gives "12.50" through fenToYuan.
        return value % 100 == 0 ? String.valueOf(value / 100) : fenToYuan(value);
    }

    /** 日期转yyyy-MM-dd */
    public static String dateToStr(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** 不足两位前面补0 */
    public static String intToDoubleStr(int value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    /** 不足三位前面补0 */
    public static String intToThirdStr(int value) {
        return String.format(Locale.CHINA, "%03d", value);
    }

    /** 执业单位，为空时显示空串 */
    public static String getWorkCompany(String workCompany) {
        return workCompany == null ? "" : workCompany;
    }

    /** 手机号中间四位显示为* */
    public static String setMobileGone(String mobile) {
        // Only 11-character strings are masked; anything else is returned as is, and null becomes
        // "".
        if (mobile == null || mobile.length() != 11) {
            return mobile == null ? "" : mobile;
        }
        // Example: "13812345678" becomes "138****5678".
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** 去掉搜索词中的特殊字符，只留文字、字母、数字和空格 */
    public static String replaceSpecStr(String str) {
        // Keeps letters of any script, digits and spaces; "a#b c!" becomes "ab c".
        return str == null ? null : str.replaceAll("[^\\p{L}\\p{N} ]", "").trim();
    }

    /** 相对的图片地址拼上图片服务器地址 */
    public static String checkUrl(String url) {
        // Null, empty and absolute http(s) URLs pass through unchanged; anything else gets the
        // image server prefix.
        if (url == null || url.length() == 0 || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return NetConfig.REMOTE_IMAGE_URL + url;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 由设备硬件信息得出的设备号 */
    public static String getUniquePseudoID() {
        // "35" followed by six digits, each the length of one build field mod 10. Example: a
        // 5-letter BRAND adds the digit 5.
        String devIdShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        // The UUID's two halves are the hash codes of that string and of the build fingerprint, so
        // the value stays the same on one device until the build changes.
        return new java.util.UUID(devIdShort.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    public static boolean isWeixinAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so the exception
     * path means not installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 系统分享 */
    public static void Share(Activity activity, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getTitle());
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
