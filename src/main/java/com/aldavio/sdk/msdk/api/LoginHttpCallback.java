/*
 * Connects the login verification request made by Platform.loginSuccessCallback to the caller. A
 * transport failure becomes listener.onFail with code 203. Any parsed response, whatever its code,
 * goes to LoginResultHandler along with the context and both listeners.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.http.api.ParsedResult;
import com.aldavio.sdk.http.api.client.FTHttpClient;
import com.aldavio.sdk.msdk.api.callback.MLoginListener;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.module.login.LoginResultHandler;

class LoginHttpCallback implements FTHttpClient.ResultCallback {
    final Platform platform;
    final SIMResultListener listener;
    final Context context;
    final MLoginListener loginListener;

    LoginHttpCallback(Platform platform, SIMResultListener listener, Context context, MLoginListener loginListener) {
        this.platform = platform;
        this.listener = listener;
        this.context = context;
        this.loginListener = loginListener;
    }

    @Override
    public void onFailure(int statusCode, String errMsg) {
        // Only the message is passed on; the HTTP status code is replaced by 203, the same code
        // Platform uses for its login, pay and init failures.
        listener.onFail(203, errMsg);
    }

    @Override
    public void onSuccess(ParsedResult result) {
        LoginResultHandler.handleLoginResult(context, result, listener, loginListener);
    }
}
