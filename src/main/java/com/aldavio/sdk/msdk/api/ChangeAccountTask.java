package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

/**
 * Posted by changeAccount: runs the platform's account change, whose result
 * SwitchAccountResultForwarder hands to listener.
 */
class ChangeAccountTask implements Runnable {
    final Context context;
    final SIMResultListener listener;

    ChangeAccountTask(BaseFTGameApi api, Context context, SIMResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        BaseFTGameApi.sdkapi.changeAccount(context, new SwitchAccountResultForwarder(this));
    }
}
