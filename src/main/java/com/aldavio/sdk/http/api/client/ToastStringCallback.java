/*
 * OkGo string callback used for POST requests from FTHttpClient. The response is logged, and the
 * parsed body or a failure goes to the caller's ResultCallback. A failure also shows a toast using
 * the client's stored context. Unlike the GET callback, it does not touch the loading dialog.
 */
package com.aldavio.sdk.http.api.client;

import com.ft.sdk.http.okgo.callback.StringCallback;
import com.ft.sdk.http.okgo.model.Response;
import com.aldavio.sdk.http.api.ResponseParser;
import com.aldavio.sdk.msdk.utils.CommonUtils;
import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.msdk.utils.ToastUtils;

class ToastStringCallback extends StringCallback {
    final FTHttpClient.ResultCallback callback;
    final FTHttpClient client;
    final String url;

    ToastStringCallback(FTHttpClient ftHttpClient, String requestUrl,
        FTHttpClient.ResultCallback resCallback) {
        this.client = ftHttpClient;
        this.url = requestUrl;
        this.callback = resCallback;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        LogUtil.w("response: > " + response.getException().toString());
        // Failures carry code 203, and the same fixed message is shown to the user as a toast.
        this.callback.onFailure(203, "服务器请求失败");
        ToastUtils.showToast(this.client.mContext, "服务器请求失败");
    }

    public void onSuccess(Response<String> response) {
        LogUtil.w("response: > " + this.url + "\n" + "   " + CommonUtils
            .formatResponse(response.body()));
        this.callback.onSuccess(ResponseParser.parse(response.body()));
    }
}
