/*
 * One shared instance is bound to a WebView and exposes getParams to page JavaScript as a JSON
 * string built from config values. initGameJavaScriptInterface must run first: it stores the
 * WebView, enables JavaScript and registers the bridge; until then loadJs does nothing. getParams
 * reads the config on each call, so the page sees the values of the latest config read, with
 * missing keys as empty strings.
 */
package com.sybevio.app.sdk.framework.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkLog;

import org.json.JSONObject;

/**
 * Hands the SDK's parameters to an H5 game in a WebView: the page reads them with
 * window.PoolSdk.getParams(), and loadJs() passes them to the page's onPoolSdkParams(params) when
 * the page defines it.
 */
public class PoolH5Interface {
    static final String JS_NAME = "PoolSdk";
    private static final PoolH5Interface instance = new PoolH5Interface();

    private WebView webView;

    public static PoolH5Interface getInstance() {
        return instance;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initGameJavaScriptInterface(Activity activity, WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches only methods marked @JavascriptInterface, which here is getParams
        // alone.
        webView.addJavascriptInterface(this, JS_NAME);
    }

    @JavascriptInterface
    public String getParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("gamechannelid", PoolSdkConfig.getConfigByKey("gamechannelid"));
            params.put("custom", PoolSdkConfig.getConfigByKey("custom"));
            params.put("usertype", PoolSdkConfig.getConfigByKey("usertype"));
            params.put("channelparameter1", PoolSdkConfig.getCpConfigByKey("channelparameter1"));
            params.put("channelparameter2", PoolSdkConfig.getCpConfigByKey("channelparameter2"));
        } catch (Exception e) {
            PoolSdkLog.logException(e);
        }
        return params.toString();
    }

    public void loadJs() {
        // Copied to a local so the posted task uses this WebView even if the field is later
        // reassigned.
        final WebView view = webView;
        if (view == null) {
            return;
        }
        // evaluateJavascript must run on the UI thread, so the call is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The && guard skips the call when the page has not defined onPoolSdkParams; the
                // JSON text is inlined as an object literal.
                view.evaluateJavascript("window.onPoolSdkParams&&onPoolSdkParams(" + getParams() + ")", null);
            }
        });
    }
}
