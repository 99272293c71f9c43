/*
 * Passes login results unchanged to the listener held by a LoginTask, and logs the returned Bundle
 * after a successful login.
 */
package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.utils.LogUtil;

class LoginResultForwarder implements SIMResultListener {
    final LoginTask holder;

    LoginResultForwarder(LoginTask holder) {
        this.holder = holder;
    }

    @Override
    public void onFail(int code, String msg) {
        holder.listener.onFail(code, msg);
    }

    @Override
    public void onSuccess(Bundle message) {
        holder.listener.onSuccess(message);
        // Runs after the caller has been notified; message must not be null here.
        LogUtil.w("<----登陆完成==={ " + message.toString() + "}");
    }
}
