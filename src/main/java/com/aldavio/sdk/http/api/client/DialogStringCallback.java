/*
 * Adapts OkGo's string callback for GET requests made by FTHttpClient. Each response is logged and
 * handed to the caller's ResultCallback. After that, the client's shared loading dialog is
 * dismissed if it is showing. A GET may have opened that dialog, and this callback is what closes
 * it on both success and failure.
 */
package com.aldavio.sdk.http.api.client;

import com.ft.sdk.http.okgo.callback.StringCallback;
import com.ft.sdk.http.okgo.model.Response;
import com.aldavio.sdk.http.api.ResponseParser;
import com.aldavio.sdk.msdk.utils.CommonUtils;
import com.aldavio.sdk.msdk.utils.LogUtil;

class DialogStringCallback extends StringCallback {
    final FTHttpClient.ResultCallback callback;
    final FTHttpClient client;
    final String url;

    DialogStringCallback(FTHttpClient ftHttpClient, String requestUrl,
        FTHttpClient.ResultCallback resCallback) {
        this.client = ftHttpClient;
        this.url = requestUrl;
        this.callback = resCallback;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        LogUtil.w("response: > " + response.getException().toString());
        // The failure path reports code 203 with a fixed message, whatever the exception was. The
        // exception text only reaches the log on the line above.
        this.callback.onFailure(203, "服务器请求失败");
        if (this.client.dialog != null && this.client.dialog.isShowing()) {
            this.client.dialog.dismiss();
        }
    }

    public void onSuccess(Response<String> response) {
        LogUtil.w("response: > " + this.url + "\n" + "   " + CommonUtils
            .formatResponse(response.body()));
        // The raw body goes through ResponseParser before the caller sees it. The dialog is
        // dismissed only after onSuccess returns, so it stays visible while the caller handles the
        // result.
        this.callback.onSuccess(ResponseParser.parse(response.body()));
        if (this.client.dialog != null && this.client.dialog.isShowing()) {
            this.client.dialog.dismiss();
        }
    }
}
