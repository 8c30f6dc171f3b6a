/*
 * Both public methods share format and differ only in whether seconds are shown.
 */
package com.obdetix.obdetix_ipad.untils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，服务器的时间是Unix秒（字符串）
 */
public class DateUtils {

    // yyyy-MM-dd HH:mm
    public static String formatDate(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    // yyyy-MM-dd HH:mm:ss
    public static String formatDateTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(String time, String pattern) {
        // Surrounding spaces are trimmed; a null, empty or non-numeric string throws instead of
        // giving text.
        long seconds = Long.parseLong(time.trim());
        // Seconds are multiplied by 1000 because Date takes milliseconds; a new formatter per call
        // means none is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
