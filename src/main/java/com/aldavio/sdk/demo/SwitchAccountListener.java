/*
 * Registered in onCreate for account switches the SDK reports through setSwitchAccountListener. It
 * shows the result, but unlike the login listeners it leaves loginToken as it was, so payments
 * keep the earlier token.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class SwitchAccountListener implements SIMResultListener {

    final MainActivity activity;

    SwitchAccountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code,String msg) {
        activity.statusText.setText("悬浮窗切换账号失败 " + msg);
    }

    @Override
    public void onSuccess(Bundle data) {
        activity.statusText.setText("悬浮窗切换账号成功:"+"\n\n token:\n"+data.getString("login_token")+"\n\n appid:"+data.getString("appid")+"\n\n cchid:"+data.getString("cchid"));
    }

}
