package com.fenlanor.mclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlanor.mclient.client.utils.UtilsLib;

/**
 * The door client's settings (session, keys, rooms, MQTT/SIP accounts) in its own SharedPreferences. A value
 * keeps its type: Boolean, Integer, Long, Float or String (anything else is stored as its text).
 */
public class SpStore {

    private static SharedPreferences sp() {
        return UtilsLib.getInstance().getSharedPreferences("zghl_mclient", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        Object value = sp().getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
