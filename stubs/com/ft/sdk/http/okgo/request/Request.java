package com.ft.sdk.http.okgo.request;

import com.ft.sdk.http.okgo.OkGo;
import com.ft.sdk.http.okgo.callback.StringCallback;
import com.ft.sdk.http.okgo.model.HttpParams;
import com.ft.sdk.http.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Part of the HTTP library stand-in (see OkGo): a request being built. execute sends it on
 * okhttp's threads; a failed call, a 404 or a 5xx answer reaches onError, any other answer
 * onSuccess with its body, both on the main thread.
 */
public abstract class Request<R extends Request<R>> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        return (R) this;
    }

    /** The okhttp request this builds. */
    protected abstract okhttp3.Request generateRequest();

    /** A new call of this request on the shared client. */
    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    public void execute(final StringCallback callback) {
        Call call;
        try {
            call = getRawCall();
        } catch (IllegalArgumentException e) {
            deliver(callback, Response.<String>error(e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<String>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body().string();
                int code = response.code();
                deliver(callback, code == 404 || code >= 500
                        ? Response.<String>error(new IOException("HTTP " + code + " " + body))
                        : Response.success(body));
            }
        });
    }

    private static void deliver(final StringCallback callback, final Response<String> response) {
        OkGo.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (response.getException() != null) {
                    callback.onError(response);
                } else {
                    callback.onSuccess(response);
                }
            }
        });
    }
}
