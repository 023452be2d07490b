/*
 * Wraps Android's Base64 so each call returns one string; every three input bytes become four
 * characters.
 */
package com.evnerel.shoppingmall.base.util.misc;

import android.util.Base64;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks) of a byte array.
 */
public class BASE64Encoder {

    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
