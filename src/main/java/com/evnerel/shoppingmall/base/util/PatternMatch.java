/*
 * Holds one shared instance with precompiled patterns that check mobile numbers and passwords
 * against the whole input string.
 */
package com.evnerel.shoppingmall.base.util;

import java.util.regex.Pattern;

public class PatternMatch {
    private static final PatternMatch instance = new PatternMatch();
    // Mainland China mobile number: 11 digits, 1 then 3-9.
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,16}");

    public static PatternMatch getInstance() {
        return instance;
    }

    public boolean isMobile(String mobile) {
        // matches() needs the entire input to fit, so "+86" prefixes or spaces fail; a null
        // argument throws.
        return MOBILE.matcher(mobile).matches();
    }

    public boolean isPhoneNumber(String phone) {
        // Uses the same pattern as isMobile, so only mobile numbers pass here.
        return isMobile(phone);
    }

    /** 6 to 16 letters or digits. */
    public boolean isPassword(String password) {
        return PASSWORD.matcher(password).matches();
    }
}
