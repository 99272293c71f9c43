/*
 * Wraps SharedPreferences by file name: each call opens the named private file and reads or writes
 * one key. Writes use apply, so they return before the value reaches disk, while later reads in
 * the same process already see it.
 */
package com.aldavio.sdk.msdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the named SharedPreferences file.
 */
public class PreferencesUtil {

    private static SharedPreferences prefs(String name, Context ctx) {
        return ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putStringData(String name, Context ctx, String key, String value) {
        prefs(name, ctx).edit().putString(key, value).apply();
    }

    public static String getStringData(String name, Context ctx, String key, String defValue) {
        return prefs(name, ctx).getString(key, defValue);
    }

    public static void putBooleanData(String name, Context ctx, String key, boolean value) {
        prefs(name, ctx).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(String name, Context ctx, String key, boolean defValue) {
        return prefs(name, ctx).getBoolean(key, defValue);
    }

    public static void putLongData(String name, Context ctx, String key, long value) {
        prefs(name, ctx).edit().putLong(key, value).apply();
    }

    /**
     * Unlike the other getters there is no default parameter; a missing key reads as 0.
     */
    public static long getLongData(String name, Context ctx, String key) {
        return prefs(name, ctx).getLong(key, 0);
    }
}
