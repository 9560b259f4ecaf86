/*
 * Process-wide settings holder: App calls init once to create the instance, and getmInstance
 * returns it, or null if init has not run. Writes use apply, so they return at once and reach the
 * disk in the background.
 */
package com.pelvirel.laidianshanguang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences. A missing int reads 0, a missing boolean false.
 */
public class SpUtils {
    private static SpUtils mInstance;
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        // One preferences file named config, private to this app.
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // A second init replaces the instance; both read the same file.
        mInstance = new SpUtils(context);
    }

    public static SpUtils getmInstance() {
        return mInstance;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply stores asynchronously, but the next get in this process already sees the new
        // value.
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
