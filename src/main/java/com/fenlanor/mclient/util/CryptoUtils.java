/*
 * Holds one static helper: each byte of the 16-byte MD5 result becomes two hex digits, so the
 * output is always 32 characters.
 */
package com.fenlanor.mclient.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for the door client.
 */
public class CryptoUtils {

    /** MD5 of the text (UTF-8), as lower-case hex. */
    public static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")))) {
                // b & 0xff turns the signed byte into 0 to 255, e.g. -1 becomes 255 and prints
                // "ff"; %02x pads 10 to "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
