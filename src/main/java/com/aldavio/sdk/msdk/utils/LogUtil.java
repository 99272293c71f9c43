package com.aldavio.sdk.msdk.utils;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class LogUtil {
    public static final String TAG = "SIMGameSDK";

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
