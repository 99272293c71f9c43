/*
 * Handles the login button's result. Failure shows the SDK message. Success displays login_token,
 * appid and cchid from the Bundle, and keeps the token in loginToken, which the pay button sends
 * as its access token.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class LoginListener implements SIMResultListener {

    final MainActivity activity;

    LoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code,String msg) {
        activity.statusText.setText("登陆失败 ： " + msg);
    }

    @Override
    public void onSuccess(Bundle data) {
        activity.statusText.setText("登陆成功:"+"\n\n token:\n"+data.getString("login_token")+"\n\n appid:"+data.getString("appid")+"\n\n cchid:"+data.getString("cchid"));
        activity.loginToken = data.getString("login_token");
    }
}
