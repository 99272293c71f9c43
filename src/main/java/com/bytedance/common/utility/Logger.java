package com.bytedance.common.utility;

import android.util.Log;

/**
 * Log facade of the common utilities. Messages below the set level are dropped; debug() tells
 * callers whether debug output, and the extra work that goes with it, is wanted.
 */
public class Logger {

    private static int sLogLevel = Log.INFO;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static boolean debug() {
        return sLogLevel <= Log.DEBUG;
    }

    public static void d(String tag, String msg) {
        if (debug()) {
            Log.d(tag, msg);
        }
    }
}
