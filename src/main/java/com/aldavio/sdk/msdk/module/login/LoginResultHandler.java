/*
 * Turns a login verification response into two callbacks, the login screen's MLoginListener and
 * the caller's SIMResultListener, calling the screen first in each of the three branches.
 */
package com.aldavio.sdk.msdk.module.login;

import android.content.Context;
import android.os.Bundle;

import com.aldavio.sdk.http.api.ParsedResult;
import com.aldavio.sdk.msdk.api.callback.MLoginListener;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.init.SDKDataConfig;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a login verification.
 */
public class LoginResultHandler {

    /**
     * Code 200 stores the token and ids and answers login_token, appid and cchid; any other code,
     * or data without them, answers onFail with the server's message.
     */
    public static void handleLoginResult(Context context, ParsedResult result, SIMResultListener listener,
                                         MLoginListener loginListener) {
        if (result.getCode() == 200) {
            try {
                // getData is parsed as a JSON object, and each of the five keys is required:
                // getString throws when one is missing.
                JSONObject data = new JSONObject(result.getData());
                // The values are written one at a time, so when a later key is missing the ones
                // before it stay stored although the call reports failure.
                LoginDataConfig.setLoginToken(context, data.getString("login_token"));
                LoginDataConfig.setLoginUid(context, data.getString("uid"));
                LoginDataConfig.setLoginUname(context, data.getString("uname"));
                SDKDataConfig.putAppId(context, data.getString("appid"));
                SDKDataConfig.putCCHID(context, data.getString("cchid"));
            } catch (JSONException e) {
                loginListener.onLoginFail("登录数据错误");
                // Code 203 marks unreadable data, the same code InitManager uses for an unreadable
                // config.
                listener.onFail(203, "登录数据错误");
                return;
            }
            // The Bundle is read back from storage rather than from data, so it holds what
            // LoginDataConfig and SDKDataConfig return.
            Bundle bundle = new Bundle();
            bundle.putString("login_token", LoginDataConfig.getLoginToken(context));
            bundle.putString("appid", SDKDataConfig.getAppID(context));
            bundle.putString("cchid", SDKDataConfig.getCCHID(context));
            loginListener.onLoginSuccess(LoginDataConfig.getLoginUname(context));
            listener.onSuccess(bundle);
        } else {
            // The server's own code and message pass through unchanged, e.g. a 401 stays 401.
            loginListener.onLoginFail(result.getMessage());
            listener.onFail(result.getCode(), result.getMessage());
        }
    }
}
