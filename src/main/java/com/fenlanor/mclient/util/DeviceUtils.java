package com.fenlanor.mclient.util;

import android.os.Build;
import android.util.Base64;

/**
 * Device facts and the door panels' QR payload: after "XW:" a panel's QR code carries Base64 text (decode),
 * which is the 8-character id and the panel's device id, each character XOR-ed with the key "zghl" (decrypt).
 */
public class DeviceUtils {
    private static final String KEY = "zghl";

    public static String getModel() {
        return Build.MODEL;
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String decrypt(String text) {
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            plain.append((char) (text.charAt(i) ^ KEY.charAt(i % KEY.length())));
        }
        return plain.toString();
    }
}
