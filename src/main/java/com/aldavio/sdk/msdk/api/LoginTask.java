package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

/**
 * Posted by login: runs the platform's login, whose result LoginResultForwarder hands to listener.
 */
class LoginTask implements Runnable {
    final Context context;
    final SIMResultListener listener;

    LoginTask(BaseFTGameApi api, Context context, SIMResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        BaseFTGameApi.sdkapi.login(context, new LoginResultForwarder(this));
    }
}
