/*
 * Runs the singleton matcher over accepted and refused phone numbers and passwords, expecting
 * isMobile and isPhoneNumber to agree on every sample.
 */
package com.evnerel.shoppingmall.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PatternMatchTest {

    @Test
    public void phoneAndPasswordRules() {
        PatternMatch match = PatternMatch.getInstance();
        for (String phone : new String[]{"13800138000", "19912345678"}) {
            assertTrue(phone, match.isMobile(phone));
            assertTrue(phone, match.isPhoneNumber(phone));
        }
        // The refused phones cover a wrong second digit, ten digits, twelve digits, a letter and
        // the empty string.
        for (String phone : new String[]{"12800138000", "1380013800", "138001380000", "1380013800a", ""}) {
            assertFalse(phone, match.isMobile(phone));
            assertFalse(phone, match.isPhoneNumber(phone));
        }
        for (String pwd : new String[]{"abc12345", "123456", "abcdefghij123456"}) {
            assertTrue(pwd, match.isPassword(pwd));
        }
        // Passwords of 6 to 16 letters or digits are accepted, so 5 or 17 characters, a space, an
        // underscore and non-Latin characters all fail.
        for (String pwd : new String[]{"abc12", "abcdefghij1234567", "abc 12345", "abc_12345", "密码123456"}) {
            assertFalse(pwd, match.isPassword(pwd));
        }
    }
}
