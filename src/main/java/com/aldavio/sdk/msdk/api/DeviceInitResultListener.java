package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

/**
 * On success it sends device activation, then reports success with the platform's result Bundle.
 */
class DeviceInitResultListener implements SIMResultListener {
    final SIMResultListener listener;
    final BaseFTGameApi api;

    DeviceInitResultListener(BaseFTGameApi api, SIMResultListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onFail(int code, String msg) {
        listener.onFail(code, msg);
    }

    @Override
    public void onSuccess(Bundle message) {
        api.deviceInit();
        listener.onSuccess(message);
    }
}
