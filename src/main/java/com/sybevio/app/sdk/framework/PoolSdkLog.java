/*
 * Static wrappers over android.util.Log that tag each message "PoolSdk"; logException also passes
 * the exception so its stack trace is logged.
 */
package com.sybevio.app.sdk.framework;

import android.util.Log;

public class PoolSdkLog {
    public static final String LOG_TAG = "PoolSdk";

    public static void logInfo(String msg) {
        Log.i(LOG_TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(LOG_TAG, msg);
    }

    public static void logException(Exception e) {
        Log.e(LOG_TAG, String.valueOf(e), e);
    }
}
