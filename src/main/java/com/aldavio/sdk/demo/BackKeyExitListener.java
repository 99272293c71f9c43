/*
 * Handles the result of the SDK exit request started by the back key. Success ends the process
 * with System.exit(0), and failure leaves the app running.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class BackKeyExitListener implements SIMResultListener {

    final MainActivity activity;

    BackKeyExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        // 退出取消

    }

    @Override
    public void onSuccess(Bundle data) {
        /***TIPS:游戏需要自己添加-结束进程的代码***/
        System.exit(0);
    }
}
