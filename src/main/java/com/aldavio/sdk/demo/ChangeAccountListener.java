/*
 * Handles the result of the change-account button. Failure shows the SDK message. Success shows
 * the returned login_token, appid and cchid, and stores the token in loginToken for later
 * payments.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class ChangeAccountListener implements SIMResultListener {

    final MainActivity activity;

    ChangeAccountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code,String msg) {
        activity.statusText.setText("切换账号失败 ： " + msg);
    }

    @Override
    public void onSuccess(Bundle data) {
        activity.statusText.setText("主动切换账号成功:"+"\n\n token:\n"+data.getString("login_token")+"\n\n appid:"+data.getString("appid")+"\n\n cchid:"+data.getString("cchid"));
        activity.loginToken = data.getString("login_token");
    }
}
