package com.alvolix.distributor.util;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具类
 */
public class MD5Util {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private MD5Util() {
    }

    /**
     * Lower-case hex MD5 of origin's bytes in charsetname (the platform charset when empty).
     * For example MD5Encode("abc", "UTF-8") gives "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String MD5Encode(String origin, String charsetname) {
        byte[] bytes = TextUtils.isEmpty(charsetname)
                ? origin.getBytes()
                : origin.getBytes(Charset.forName(charsetname));
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
