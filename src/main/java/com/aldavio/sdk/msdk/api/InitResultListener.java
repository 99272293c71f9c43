/*
 * Receives the result of SDK initialisation. On failure it logs an init-fail event and passes the
 * code and message to api.baseInitListener. On success it starts EventReporter with the api's
 * context and init parameters, stores the init time in seconds, and then either starts platform
 * initialisation directly or shows the splash first.
 */
package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import com.aldavio.sdk.analytics.EventReporter;
import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.SDKConstant;
import com.aldavio.sdk.msdk.utils.LogUtil;

class InitResultListener implements SIMResultListener {
    final BaseFTGameApi api;

    InitResultListener(BaseFTGameApi api) {
        this.api = api;
    }

    @Override
    public void onFail(int code, String msg) {
        EventReporter.getInstance().trackEvent(SDKConstant.EVENT_INIT_FAIL);
        api.baseInitListener.onFail(code,msg);
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogUtil.w("初始化完成");
        EventReporter.getInstance().init(api.context, BaseFTGameApi.initParams);
        EventReporter.getInstance().trackEvent(SDKConstant.EVENT_INIT_SUCCESS);
        // Stored as a decimal string of whole seconds; for example, 12345678 ms becomes "12345".
        GameConfig.initTime = (System.currentTimeMillis()/1000)+"";

        // Any value other than "1", including null, goes through showSplash.
        if(GameConfig.skipSplash=="1" || "1".equals(GameConfig.skipSplash)){
            // 不显示闪屏，直接初始化渠道SDK
            api.initPlatformSDK(api.baseInitListener);
        }else{
            // This branch does not start platform initialisation itself.
            api.showSplash();
        }
    }

}
