/*
 * Sends the login fields and the config's gamechannelid and usertype as a form to the "login" URL
 * from HostHandler. postForm's outcome decides which listener method runs, and the answer's
 * content is never read.
 */
package com.sybevio.app.sdk.framework;

import com.sybevio.app.sdk.framework.host.HostHandler;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Checks the channel's openId and token with the pool server's "login" path, in the background,
 * and answers the login listener with the login info, or with "PoolLoginCheckFailed|reason".
 */
public class PoolLoginChecker {
    private final PoolLoginInfo loginInfo;
    private final PoolLoginListener loginListener;

    public PoolLoginChecker(PoolLoginInfo loginInfo, PoolLoginListener loginListener) {
        this.loginInfo = loginInfo;
        this.loginListener = loginListener;
    }

    public void startCheck() {
        Map<String, String> params = new LinkedHashMap<>();
        // Missing values in the login info are passed to the map unchanged, and the form is posted
        // with them.
        params.put("openid", loginInfo.getOpenID());
        params.put("token", loginInfo.getToken());
        params.put("timestamp", loginInfo.getTimestamp());
        params.put("custom", loginInfo.getCustom());
        params.put("username", loginInfo.getUserName());
        params.put("gamechannelid", PoolSdkConfig.getConfigByKey("gamechannelid"));
        params.put("usertype", PoolSdkConfig.getConfigByKey("usertype"));
        PoolThreadService.getInstance().postForm(HostHandler.getInstance().getUrl("login"), params, new PoolThreadService.FormListener() {
            @Override
            public void onSuccess(JSONObject answer) {
                // The original loginInfo is passed on. Through PoolProxy's wrapper listener, its
                // openId then becomes sdkUserId.
                loginListener.onLoginSuccess(loginInfo);
            }

            @Override
            public void onFailed(String reason) {
                // For example, the reason "timeout" reaches the game as
                // "PoolLoginCheckFailed|timeout".
                loginListener.onLoginFailed("PoolLoginCheckFailed|" + reason);
            }
        });
    }
}
