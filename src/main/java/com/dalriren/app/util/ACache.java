/*
 * Keeps serializable values on disk in one file per key under the app's cache directory, each file
 * holding a deadline in milliseconds followed by the value. get hands out one shared instance per
 * directory, and its synchronized methods keep reads, writes and deletes on that instance from
 * overlapping. A missing, unreadable or expired entry reads as null, and an expired file is
 * deleted on that read.
 */
package com.dalriren.app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地缓存：每个 key 一个文件，存有效期截止时间和值；过期或不存在时读出 null
 */
public class ACache {
    /**
     * Instances keyed by absolute directory path; guarded by the static synchronized get.
     */
    private static final Map<String, ACache> caches = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        // Goes through the application context, so every caller's context resolves to the same
        // directory and instance.
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        ACache cache = caches.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            caches.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /**
     * The String overload stores with no expiry.
     */
    public void put(String key, String value) {
        put(key, value, -1);
    }

    /**
     * @param saveTime 有效期（秒），小于 0 表示永久
     */
    public synchronized void put(String key, Serializable value, int saveTime) {
        // A negative saveTime never expires; saveTime 60 stored at time t gives a deadline of t +
        // 60000 ms.
        long deadline = saveTime < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + saveTime * 1000L;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(deadline);
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // Also null for a value stored as a non-String object.
        return value instanceof String ? (String) value : null;
    }

    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Closes the stream before deleting the expired file, then reports it as absent.
            if (in.readLong() < System.currentTimeMillis()) {
                in.close();
                file.delete();
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File file(String key) {
        // The file name is the key's hash code, so keys with equal hash codes share one file and
        // the later put replaces the earlier value.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
