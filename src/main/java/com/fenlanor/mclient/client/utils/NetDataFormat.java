/*
 * Two overloads parse cloud JSON with fastjson: one binds to a plain Class, the other to the Type
 * that an HttpDataType reports; both log failures through LogUtil, which prints only in debug
 * mode.
 */
package com.fenlanor.mclient.client.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenlanor.mclient.client.beans.HttpDataType;

/**
 * Turns the cloud's JSON data into beans; empty or unreadable text gives null.
 */
public class NetDataFormat {

    public static <T> T getDataByT(Class<T> type, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            LogUtil.e("NetDataFormat", e.toString());
            return null;
        }
    }

    /**
     * Same guards as above, but the target is a java.lang.reflect.Type, which, unlike a Class, can
     * carry type arguments.
     */
    public static <T> T getDataByT(HttpDataType<T> type, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, type.getType());
        } catch (Exception e) {
            LogUtil.e("NetDataFormat", e.toString());
            return null;
        }
    }
}
