/*
 * Hashes UTF-8 text or raw bytes with MessageDigest. It turns the 16-byte digest into hex, two
 * digits per byte, high nibble first.
 */
package com.allalix.jphero.net.http;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex characters.
 */
public class EncryptUtils {

    public static String md5(String text) {
        return md5(text.getBytes(Charset.forName("UTF-8")));
    }

    public static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xf after the shift drops the sign bits, so a byte of -1 (0xff)
                // yields "ff" rather than a negative digit. forDigit gives lower-case letters.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a standard JDK algorithm, so this is treated as a configuration error rather
            // than a checked failure.
            throw new IllegalStateException(e);
        }
    }
}
