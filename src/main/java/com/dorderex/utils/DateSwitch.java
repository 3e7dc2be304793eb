/*
 * Turns numeric timestamp strings into clock strings and checks whether a timestamp falls on the
 * current calendar day. Every public method parses through toDate, which returns null for text
 * that isn't a whole number. Each method then applies its own fallback for that case.
 */
package com.dorderex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 随心赚开抢时间的转换。时间是时间戳字符串（秒；13位时按毫秒）。
 */
public class DateSwitch {

    /**
     * 时间戳 -> "HH:mm"；不是数字时原样返回
     */
    public static String formatLongToTimeStr(String time) {
        Date date = toDate(time);
        if (date == null) {
            // Null gives "" and non-numeric text is returned unchanged.
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 时间戳 -> "HH.mm"（可按 double 解析的钟点，如 10:30 -> "10.30"）；不是数字时为 "0"
     */
    public static String formatToTimeStr(String time) {
        Date date = toDate(time);
        if (date == null) {
            // Non-numeric or null input gives "0".
            return "0";
        }
        return new SimpleDateFormat("HH.mm", Locale.CHINA).format(date);
    }

    /**
     * 时间是否在今天（否则为明天及以后）
     */
    public static boolean isTimeMill(String time) {
        Date date = toDate(time);
        if (date == null) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar now = Calendar.getInstance();
        // Year and day-of-year are both compared in the default time zone, so the same day in a
        // different year doesn't count.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    private static Date toDate(String time) {
        if (time == null) {
            return null;
        }
        try {
            long value = Long.parseLong(time.trim());
            // Values below 100000000000 (up to 11 digits) are taken as seconds, so "60" becomes
            // 60000 ms; values of 12 digits or more are used as milliseconds.
            if (value < 100000000000L) {
                value = value * 1000;
            }
            return new Date(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
