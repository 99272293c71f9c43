package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.SDKParams;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The SDK's shared state: the game activity, the SDK params, the game's callback, the channel's
 * activity listener and the sdk token the server gave for the current payment; and the way to the
 * main thread and to the server.
 */
public class HuoUnionSDK {
    private static final HuoUnionSDK instance = new HuoUnionSDK();

    private final OkHttpClient http = new OkHttpClient();
    private Activity context;
    private SDKParams sdkParams;
    private IHuoUnionSDKCallback callback;
    private IActivityListener activityListener;
    private String sdkToken;

    public static HuoUnionSDK getInstance() {
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    void setContext(Activity context) {
        this.context = context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    void setSDKParams(SDKParams sdkParams) {
        this.sdkParams = sdkParams;
    }

    public IHuoUnionSDKCallback getCallback() {
        return callback;
    }

    void setCallback(IHuoUnionSDKCallback callback) {
        this.callback = callback;
    }

    public IActivityListener getActivityListener() {
        return activityListener;
    }

    public void setActivityListener(IActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    /**
     * Runs at once on the main thread, else posts it there.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Posts the params as a form to {@code path} under the server address of the SDK params, off
     * the main thread. The JSON answer, or null when the call fails, comes back on the main thread.
     */
    public void post(final String path, Map<String, String> params, final PostCallback result) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request request = new Request.Builder().url(sdkParams.getString("server_url") + path).post(form.build()).build();
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("post " + path + " failed: " + e.getMessage());
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        result.onAnswer(null);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject answer = null;
                try {
                    answer = new JSONObject(response.body().string());
                } catch (Exception e) {
                    LogUtils.e("post " + path + " answer: " + e.getMessage());
                } finally {
                    response.close();
                }
                final JSONObject json = answer;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        result.onAnswer(json);
                    }
                });
            }
        });
    }

    /** The server's JSON answer to {@link #post}, or null when the call failed. */
    public interface PostCallback {
        void onAnswer(JSONObject json);
    }
}
