/*
 * Holds a pay request's context, order info and listener until it runs, then hands all three
 * unchanged to the platform's pay in BaseFTGameApi.sdkapi; the api argument is not kept.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;

/**
 * Posted by pay: runs the platform's pay with the caller's listener.
 */
class PayTask implements Runnable {
    final Context context;
    final MPayInfo info;
    final SIMResultListener listener;

    PayTask(BaseFTGameApi api, Context context, MPayInfo info, SIMResultListener listener) {
        this.context = context;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        BaseFTGameApi.sdkapi.pay(context, info, listener);
    }
}
