/*
 * Error logging helper that is switched off: DEBUG is false, so E writes nothing.
 */
package com.dalriren.app.util;

import android.util.Log;

public class LogUtil {
    private static final boolean DEBUG = false;
    private static final String TAG = "LogUtil()";

    public static void E(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg != null ? msg : "null");
        }
    }
}
