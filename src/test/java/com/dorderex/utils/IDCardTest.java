/*
 * Checks IDCard.verify on 18-digit numbers with a check digit, 15-digit numbers without one,
 * impossible birth dates, bad shapes and unknown province codes, and that validate gives an empty
 * string only for a valid number.
 */
package com.dorderex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IDCardTest {

    @Test
    public void acceptsValidNumbers() {
        assertTrue(IDCard.verify("110101198001010010"));
        assertTrue(IDCard.verify("11010519491231002X"));
        // The check digit X is accepted in either case.
        assertTrue(IDCard.verify("11010519491231002x"));
        // Spaces around the number do not make it invalid.
        assertTrue(IDCard.verify(" 440301199003071230 "));
        // 15 digits: no check digit, birth date 19800101
        assertTrue(IDCard.verify("110101800101001"));
    }

    @Test
    public void rejectsWrongCheckDigit() {
        assertFalse(IDCard.verify("110101198001010011"));
        // This has the same body as the valid X number above but ends in 1, so a wrong digit in
        // place of X is caught too.
        assertFalse(IDCard.verify("110105194912310021"));
    }

    @Test
    public void rejectsImpossibleBirthDate() {
        // check digits are right for these bodies, only the date is wrong
        assertFalse(IDCard.verify("11010119800230001X")); // 30 Feb
        assertFalse(IDCard.verify("110101198013010018")); // month 13
        assertFalse(IDCard.verify("110101801301001"));    // 15 digits, month 13
    }

    @Test
    public void rejectsBadShapeAndArea() {
        assertFalse(IDCard.verify(null));
        assertFalse(IDCard.verify(""));
        assertFalse(IDCard.verify("11010119800101001"));   // 17 digits
        assertFalse(IDCard.verify("1101011980010100X0"));  // X not last
        assertFalse(IDCard.verify("990101198001010014"));  // no province 99
    }

    @Test
    public void validateGivesEmptyStringOnlyWhenValid() {
        assertEquals("", IDCard.validate("110101198001010010"));
        // An invalid number gives a non-empty message, here for a wrong check digit.
        assertFalse(IDCard.validate("110101198001010011").isEmpty());
    }
}
