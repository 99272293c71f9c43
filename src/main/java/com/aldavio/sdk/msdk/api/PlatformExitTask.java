package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

/**
 * Posted by exit when the platform's exit is configured: runs it, and TokenClearingListener
 * clears the login token on a confirmed exit before telling listener.
 */
class PlatformExitTask implements Runnable {
    final Context context;
    final SIMResultListener listener;

    PlatformExitTask(BaseFTGameApi api, Context context, SIMResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        BaseFTGameApi.sdkapi.exit(context, new TokenClearingListener(this));
    }
}
