/*
 * Receives the result of initSDK from onCreate. Success sets initialized, which onClick needs
 * before login or account change. Failure leaves it false and shows the message.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class InitResultListener implements SIMResultListener {

    final MainActivity activity;

    InitResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code,String msg) {
        activity.statusText.setText("初始化失败：" + msg);
    }

    @Override
    public void onSuccess(Bundle data) {
        activity.statusText.setText("初始化成功");
        activity.initialized = true;
    }
}
