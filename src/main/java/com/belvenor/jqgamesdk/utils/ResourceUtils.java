/*
 * Looks up resources of the host app by name and reads their values. init stores the application
 * context in a static field. Every other method reads that field, so any call made before init
 * throws NullPointerException.
 */
package com.belvenor.jqgamesdk.utils;

import android.content.Context;

/**
 * 按名称取资源：SDK 在运行时以资源名查找资源 id
 */
public class ResourceUtils {

    private static Context sContext;

    protected ResourceUtils() {
    }

    /**
     * 应用启动时调用
     */
    public static void init(Context context) {
        // Storing getApplicationContext() rather than the context passed in means that an Activity
        // passed here is not held in the static field after it finishes.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static int getIdentifier(String name, String type) {
        // Android's getIdentifier returns 0 when no resource of that name and type exists in the
        // app's own package, so callers should check for 0 before using the id.
        return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
    }

    public static int getResId(String name, String type) {
        return getIdentifier(name, type);
    }

    public static String getString(int id) {
        return sContext.getString(id);
    }

    public static String getFormattedString(int id, Object[] args) {
        return sContext.getString(id, args);
    }

    public static int getInteger(int id) {
        return sContext.getResources().getInteger(id);
    }

    public static boolean getBool(int id) {
        return sContext.getResources().getBoolean(id);
    }
}
