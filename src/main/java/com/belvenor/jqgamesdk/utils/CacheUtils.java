/*
 * Clears all cached user info by emptying the whole UserInfoUtils preference store.
 */
package com.belvenor.jqgamesdk.utils;

/**
 * 缓存：上一个登录账号的用户信息
 */
public class CacheUtils {

    /**
     * 清除缓存的用户信息
     */
    public static void clear() {
        UserInfoUtils.preferences().edit().clear().apply();
    }
}
