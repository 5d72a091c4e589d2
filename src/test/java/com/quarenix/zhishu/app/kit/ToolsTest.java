/*
 * Pins the accepted formats of three checks in Tools, each with one or two passing samples and
 * several failing ones: mobile numbers by prefix and length, passwords by content and length, and
 * card ids by date, length, first digit and last character.
 */
package com.quarenix.zhishu.app.kit;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ToolsTest {

    @Test
    public void checkMobileNumber() {
        assertTrue(Tools.checkMobileNumber("13812345678"));
        assertTrue(Tools.checkMobileNumber("19912345678"));
        // A second digit of 2 fails where 3 and 9 pass; ten and twelve digits both fail, which
        // bounds the length at eleven.
        assertFalse(Tools.checkMobileNumber("12812345678"));
        assertFalse(Tools.checkMobileNumber("1381234567"));
        assertFalse(Tools.checkMobileNumber("138123456789"));
        assertFalse(Tools.checkMobileNumber(""));
    }

    @Test
    public void checkPwd() {
        // Letters and digits are both needed, and length is 6 to 16: 6 and 16 pass, 4 and 17 fail,
        // and so does a space.
        assertTrue(Tools.checkPwd("abc123"));
        assertTrue(Tools.checkPwd("Abcdef1234567890"));
        assertFalse(Tools.checkPwd("123456"));
        assertFalse(Tools.checkPwd("abcdef"));
        assertFalse(Tools.checkPwd("ab12"));
        assertFalse(Tools.checkPwd("Abcdef12345678901"));
        assertFalse(Tools.checkPwd("abc 123"));
    }

    @Test
    public void checkCardId() {
        // Eighteen characters ending in a digit or X; month 13, seventeen characters, a leading 0
        // and a final Y all fail.
        assertTrue(Tools.checkCardId("110105194912310021"));
        assertTrue(Tools.checkCardId("11010519491231002X"));
        assertFalse(Tools.checkCardId("110105194913310021"));
        assertFalse(Tools.checkCardId("11010519491231002"));
        assertFalse(Tools.checkCardId("010105194912310021"));
        assertFalse(Tools.checkCardId("11010519491231002Y"));
    }
}
