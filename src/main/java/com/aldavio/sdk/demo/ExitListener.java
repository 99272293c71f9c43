/*
 * Handles the result of the exit button's SDK request. It behaves like the back-key listener:
 * success ends the process and failure does nothing.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class ExitListener implements SIMResultListener {

    final MainActivity activity;

    ExitListener(MainActivity activity) {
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
