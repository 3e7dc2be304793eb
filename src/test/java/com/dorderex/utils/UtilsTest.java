/*
 * Checks the Utils helpers for phone numbers, money text, bank card numbers and date ranges. All
 * inputs are fixed except in the date checks, which are built from today's date.
 */
package com.dorderex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void mobileNumbers() {
        assertTrue(Utils.isMobileNO("13812345678"));
        assertTrue(Utils.isMobileNO("17712345678"));
        assertTrue(Utils.isMobileNO("19912345678"));
        // Eleven digits starting with 1 are not enough: a second digit of 2 is refused, while 3, 7
        // and 9 pass.
        assertFalse(Utils.isMobileNO("12812345678"));
        assertFalse(Utils.isMobileNO("1381234567"));
        assertFalse(Utils.isMobileNO("138123456789"));
        assertFalse(Utils.isMobileNO("23812345678"));
        assertFalse(Utils.isMobileNO("138 1234 5678"));
        assertFalse(Utils.isMobileNO(""));
        assertFalse(Utils.isMobileNO(null));
    }

    @Test
    public void moneyShownWithGroupingAndTwoDecimals() {
        assertEquals("1,234.50", Utils.Formatdecimal("1234.5"));
        assertEquals("1,234,567.00", Utils.Formatdecimal("1234567"));
        assertEquals("0.01", Utils.Formatdecimal("0.005"));
        // The double nearest 2.675 lies just below it, so the expected 2.68 needs rounding half up
        // on the decimal digits rather than on the binary value.
        assertEquals("2.68", Utils.Formatdecimal("2.675"));
        assertEquals("1,234.57", Utils.Formatdecimal("1,234.567"));
        assertEquals("-3.00", Utils.Formatdecimal("-3"));
        // 0.1 + 0.2 prints as 0.30000000000000004, which must still show as 0.30.
        assertEquals("0.30", Utils.Formatdecimal("" + (0.1 + 0.2)));
        // 1.0E7 prints in scientific notation and must still be read as ten million.
        assertEquals("10,000,000.00", Utils.Formatdecimal("" + 1.0E7));
    }

    @Test
    public void moneyOfMissingValueIsZero() {
        assertEquals("0.00", Utils.Formatdecimal(null));
        assertEquals("0.00", Utils.Formatdecimal(""));
        assertEquals("0.00", Utils.Formatdecimal("null"));
        assertEquals("0.00", Utils.Formatdecimal("abc"));
    }

    @Test
    public void formatDoubleStaysParseable() {
        assertEquals("1234.50", Utils.FormatDouble("1234.5"));
        // FormatDouble drops the grouping commas from its input and adds none, so its result
        // parses back as a double.
        assertEquals(1234.5, Double.parseDouble(Utils.FormatDouble("1,234.5")), 0);
        assertEquals(0.3, Utils.FormattoDouble("" + (0.1 + 0.2)), 0);
        assertEquals(0, Utils.FormattoDouble(""), 0);
    }

    @Test
    public void bankCardNumbersUseLuhn() {
        // Spaces between digit groups are allowed; both failing numbers below miss the Luhn sum,
        // the first by its changed check digit.
        assertTrue(Utils.isRightBankNumber("6222 0202 0000 0000 006"));
        assertTrue(Utils.isRightBankNumber("4111111111111111"));
        assertFalse(Utils.isRightBankNumber("4111111111111112"));
        assertFalse(Utils.isRightBankNumber("411111111111"));
    }

    @Test
    public void calendarRangeFromTodayToSelectedDay() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        String today = f.format(c.getTime());
        // c moves cumulatively: back one day, then forward six to reach today plus 5, then forward
        // five to reach today plus 10.
        c.add(Calendar.DATE, -1);
        String yesterday = f.format(c.getTime());
        c.add(Calendar.DATE, 6);
        String in5 = f.format(c.getTime());
        c.add(Calendar.DATE, 5);
        String in10 = f.format(c.getTime());

        // ComparingDay is expected true for today and yesterday, and false five days ahead.
        assertTrue(Utils.ComparingDay(today));
        assertTrue(Utils.ComparingDay(yesterday));
        assertFalse(Utils.ComparingDay(in5));

        // These cases expect ComparingToDay(end, day) to be true when day lies from today up to
        // end, both ends included, and false when day is after end or before today.
        assertTrue(Utils.ComparingToDay(in10, today));
        assertTrue(Utils.ComparingToDay(in10, in5));
        assertTrue(Utils.ComparingToDay(in10, in10));
        assertFalse(Utils.ComparingToDay(in5, in10));
        assertFalse(Utils.ComparingToDay(in10, yesterday));
    }
}
