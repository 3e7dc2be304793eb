/*
 * Checks a Chinese resident ID number in a fixed order: length, digits, birth date, region prefix
 * and, for 18-digit numbers only, the weighted check character. The first failing step returns its
 * message. An empty string means the number passed. verify wraps validate as a boolean.
 */
package com.dorderex.utils;

import java.util.Calendar;

/**
 * 居民身份证号码校验：15位或18位、地区编码、出生日期、18位的校验码（GB 11643）
 */
public class IDCard {

    /**
     * One weight for each of the first 17 digits; the check character is chosen by the weighted
     * sum modulo 11.
     */
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /** 省级地区编码的前两位 */
    private static final String PROVINCES =
            ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    /**
     * 号码是否有效
     */
    public static boolean verify(String idcard) {
        return validate(idcard).length() == 0;
    }

    /**
     * 校验号码，有效时返回 ""，否则返回原因
     */
    public static String validate(String idcard) {
        // Null becomes "" and fails the length check. Upper-casing lets a lowercase x pass as the
        // check character.
        String id = idcard == null ? "" : idcard.trim().toUpperCase();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        if (!body.matches("\\d+") || (id.length() == 18 && !id.substring(17).matches("[0-9X]"))) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        // 15-digit numbers carry a six-digit birth date, so "19" is put in front to make a full
        // yyyyMMdd.
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        if (!isValidDate(birth)) {
            return "身份证出生日期无效。";
        }
        // The surrounding commas make only whole two-digit codes match, so "1" or "11," can't
        // match part of another code.
        if (PROVINCES.indexOf("," + id.substring(0, 2) + ",") < 0) {
            return "身份证地区编码错误。";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHT[i];
            }
            // Index is sum % 11; for example, a sum leaving remainder 2 requires 'X' as the last
            // character.
            if (CHECK_CODE[sum % 11] != id.charAt(17)) {
                return "身份证无效，不是合法的身份证号码。";
            }
        }
        return "";
    }

    /** yyyyMMdd 是真实存在的日期，且在 1900 年以后、不晚于今天 */
    private static boolean isValidDate(String yyyyMMdd) {
        // Safe to parse because validate has already confirmed these positions are digits.
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // Cloned before clear() so "today" keeps the current time while the other instance is
        // reset.
        Calendar today = (Calendar) calendar.clone();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Checks against the real month length, so 20010229 fails (28 days) and 20000229 passes
        // (leap year).
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Birth dates after the current moment are rejected.
        return !calendar.after(today);
    }
}
