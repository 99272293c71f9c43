/*
 * Registered once in MainActivity.onCreate as the SDK's back-to-login callback. Each outcome only
 * writes a fixed message to the status text, and loginToken and initialized are left unchanged.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class BackToLoginListener implements SIMResultListener {

    final MainActivity activity;

    BackToLoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code,String msg) {
        activity.statusText.setText("不作处理");
    }

    @Override
    public void onSuccess(Bundle data) {
        activity.statusText.setText("重制游戏状态，回到登陆界面，调用切换账号接口");
    }

}
