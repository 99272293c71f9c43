/*
 * Starts a new session: a random UUID becomes AppConfig.sessionId and is also saved under
 * session_id in the jq_session preferences. ResourceUtils.init must have run first.
 */
package com.belvenor.jqgamesdk.utils;

import android.content.Context;

import com.belvenor.jqgamesdk.config.AppConfig;

import java.util.UUID;

/**
 * 会话：新账号登录时开始新会话，会话id保存在本地
 */
public class SessionUtils {

    public static void saveSession() {
        AppConfig.sessionId = UUID.randomUUID().toString();
        ResourceUtils.getContext().getSharedPreferences("jq_session", Context.MODE_PRIVATE)
                .edit().putString("session_id", AppConfig.sessionId).apply();
    }
}
