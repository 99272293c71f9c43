/*
 * Passes a platform exit result to the listener of a PlatformExitTask, and clears the stored login
 * token first when the exit succeeds.
 */
package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;

class TokenClearingListener implements SIMResultListener {
    final PlatformExitTask holder;

    TokenClearingListener(PlatformExitTask holder) {
        this.holder = holder;
    }

    @Override
    public void onFail(int code, String msg) {
        holder.listener.onFail(code, msg);
    }

    @Override
    public void onSuccess(Bundle message) {
        // The token is cleared before notifying, so a pay call made from the success callback
        // finds no token and asks the user to log in.
        LoginDataConfig.setLoginToken(holder.context, "");
        holder.listener.onSuccess(message);
    }
}
