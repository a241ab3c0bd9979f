// Stand-in for com.benz.common.utils.StringUtils (outside library, no registry serves it): null-safe string helpers.
package com.benz.common.utils;

public class StringUtils {

    /** True for null and "" (callers trim their input themselves). */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String noNull(String str) {
        return str == null ? "" : str;
    }

    public static int noNull(Integer value) {
        return value == null ? 0 : value;
    }

    /** True when the text holds at least one Chinese (CJK) character. */
    public static boolean isChinese(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (Character.UnicodeScript.of(str.codePointAt(i)) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }
}
