package com.fenlanor.mclient.client.utils;

import android.content.Context;

/**
 * Holds the application context that the door client was initialised with (for its store and services).
 */
public class UtilsLib {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getInstance() {
        return context;
    }
}
