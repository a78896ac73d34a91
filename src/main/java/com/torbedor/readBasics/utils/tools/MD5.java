/*
 * Computes MD5 digests and formats them as lower-case hex; the string overload encodes to UTF-8
 * and then delegates to the byte overload.
 */
package com.torbedor.readBasics.utils.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class MD5 {

    /**
     * Digest of the UTF-8 bytes of the string.
     */
    public static String getMD5(String value) {
        return getMD5(value.getBytes(StandardCharsets.UTF_8));
    }

    public static String getMD5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first; the 0xf mask drops the sign bits
                // that >> carries in, so byte -91 gives "a" then "5".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this rethrows that unexpected case unchecked.
            throw new IllegalStateException(e);
        }
    }
}
