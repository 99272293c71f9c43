/*
 * Reports the outcome of the pay button's request as a fixed success or failure message; the error
 * code, message and result Bundle are not shown.
 */
package com.aldavio.sdk.demo;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class PayListener implements SIMResultListener {

    final MainActivity activity;

    PayListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code,String msg) {
        activity.statusText.setText("支付失败");
    }

    @Override
    public void onSuccess(Bundle data) {
        activity.statusText.setText("支付成功");
    }

}
