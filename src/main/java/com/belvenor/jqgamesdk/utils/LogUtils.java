/*
 * Sends every message to Logcat at debug level.
 */
package com.belvenor.jqgamesdk.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
