package com.ft.sdk.http.okgo.callback;

import com.ft.sdk.http.okgo.model.Response;

/**
 * Part of the HTTP library stand-in (see OkGo): the answer of a request as text, delivered on the
 * main thread.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
        System.err.println("OkGo request failed: " + response.getException());
    }
}
