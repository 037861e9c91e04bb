/*
 * Pulls the first 8-4-4-4-12 hexadecimal GUID out of scanned text, wherever it sits. Letters match
 * in either case, and the surrounding characters are dropped.
 */
package com.sunmi.Common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QrCodeHelper {
    private static final Pattern GUID = Pattern.compile(
            "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");

    /**
     * 扫码内容中的 GUID，没有时返回空字符串
     */
    public static String GetGuidCode(String content) {
        Matcher matcher = GUID.matcher(content);
        return matcher.find() ? matcher.group() : "";
    }
}
