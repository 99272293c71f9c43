/*
 * Writes info and error messages to the Android log, all under the tag HuoUnion.
 */
package com.zenrotor.huounion.sdk.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "HuoUnion";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
