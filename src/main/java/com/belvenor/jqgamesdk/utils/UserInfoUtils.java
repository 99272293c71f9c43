/*
 * Saves details of the logged-in user to the jq_user_info preferences. preferences() is
 * package-visible, so classes in this package can read the same file.
 */
package com.belvenor.jqgamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前登录用户的信息（保存在本地）
 */
public class UserInfoUtils {

    static SharedPreferences preferences() {
        return ResourceUtils.getContext().getSharedPreferences("jq_user_info", Context.MODE_PRIVATE);
    }

    public static void saveLoginType(String loginType) {
        preferences().edit().putString("login_type", loginType).apply();
    }
}
