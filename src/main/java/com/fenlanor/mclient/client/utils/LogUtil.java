package com.fenlanor.mclient.client.utils;

import android.util.Log;

/**
 * The door client's log: writes only in debug mode (ZghlMClient.setDebug).
 */
public class LogUtil {
    public static boolean debug;

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg != null ? msg : "null");
        }
    }
}
