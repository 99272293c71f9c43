package com.ft.sdk.http.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ft.sdk.http.okgo.request.GetRequest;
import com.ft.sdk.http.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the HTTP library the SIM SDK imports under com.ft.sdk.http (a third-party library
 * repackaged under its maker's name, not served): a small replacement with only the members the
 * SDK calls, handing the work to okhttp3. Requests run on okhttp's threads and their callbacks on
 * the main thread.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Runs {@code runnable} on the main thread. */
    public static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
