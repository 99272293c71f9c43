/*
 * When the splash dialog finishes, starts platform SDK initialisation with the api's
 * baseInitListener.
 */
package com.aldavio.sdk.msdk.api;

import com.aldavio.sdk.msdk.module.views.SplashDialog;

class RetryInitCallback implements SplashDialog.Callback {
    final BaseFTGameApi api;

    RetryInitCallback(BaseFTGameApi api) {
        this.api = api;
    }

    @Override
    public void onFinish() {
        api.initPlatformSDK(api.baseInitListener);
    }
}
