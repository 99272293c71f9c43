package com.aldavio.sdk.msdk.module.init;

import android.os.Bundle;

import com.aldavio.sdk.http.api.ParsedResult;
import com.aldavio.sdk.http.api.client.FTHttpClient;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

/**
 * Result of the init request: code 200 answers success, any other code or a failed request
 * answers onFail with the server's message.
 */
class InitHttpCallback implements FTHttpClient.ResultCallback {
    final SIMResultListener listener;

    InitHttpCallback(SIMResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        listener.onFail(code, errorMsg);
    }

    @Override
    public void onSuccess(ParsedResult result) {
        if (result.getCode() == 200) {
            listener.onSuccess(new Bundle());
        } else {
            listener.onFail(result.getCode(), result.getMessage());
        }
    }
}
