/*
 * Formats a numeric timestamp string as "yyyy-MM-dd HH:mm:ss" in the default time zone, falling
 * back to the input when it isn't a number.
 */
package com.dorderex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 时间戳（秒，13位时按毫秒）转 yyyy-MM-dd HH:mm:ss；不是数字时原样返回
     */
    public static String getNowTimeStr(String time) {
        if (time == null) {
            return "";
        }
        try {
            long value = Long.parseLong(time.trim());
            // Same threshold as DateSwitch: up to 11 digits means seconds, otherwise milliseconds.
            if (value < 100000000000L) {
                value = value * 1000;
            }
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(value));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
