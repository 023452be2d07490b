// Stand-in for com.upyun.library (UpYunUtils, not served by any registry): hex MD5 of a file's content or of a string.
package com.upyun.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpYunUtils {

    /** The file's MD5, or null when it cannot be read. */
    public static String md5(File file) {
        MessageDigest digest = newDigest();
        byte[] buffer = new byte[8192];
        try {
            InputStream in = new FileInputStream(file);
            try {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        return hex(digest.digest());
    }

    public static String md5(String text) {
        return hex(newDigest().digest(text.getBytes(Charset.forName("UTF-8"))));
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
