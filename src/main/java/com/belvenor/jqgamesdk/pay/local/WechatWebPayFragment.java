/*
 * Shows the WeChat payment URL from the fragment arguments in a WebView and hands app-scheme links
 * to outside apps. onCreate reads the URL under a key that is itself a string resource, the same
 * key LocalPayFragment writes. onActivityCreated then sets up the WebView and loads the URL with a
 * Referer header. The close button, or navigation to a URL matched by the return_game resource,
 * finishes the host activity.
 */
package com.belvenor.jqgamesdk.pay.local;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.belvenor.jqgamesdk.base.BaseFragment;
import com.belvenor.jqgamesdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信web支付界面
 */
public class WechatWebPayFragment extends BaseFragment implements View.OnClickListener {

    private WebView webView;
    private Button closeButton;

    /**
     * Stays null when no arguments were set, and loadPayPage passes it to loadUrl as it is.
     */
    private String payUrl;

    public static WechatWebPayFragment newInstance() {
        return new WechatWebPayFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResId("fragment_web_pay", "layout"), container, false);
        view.setOnTouchListener(this);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits until the views from onCreateView exist and the activity is available for
        // launching outside apps.
        loadPayPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            payUrl = getArguments().getString(ResourceUtils.getString(ResourceUtils.getResId("key_pay_url", "string")));
        }
    }

    private void finishPage() {
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getResId("close_btn", "id")) {
            finishPage();
        }
    }

    private void initViews(View view) {
        webView = view.findViewById(ResourceUtils.getResId("pay_wv", "id"));
        closeButton = view.findViewById(ResourceUtils.getResId("close_btn", "id"));
        closeButton.setOnClickListener(this);
    }

    /**
     * 加载支付页面
     */
    private void loadPayPage() {
        // Settings are applied before loadUrl so the first page load already uses them.
        webView.getSettings().setJavaScriptEnabled(true);
        //设置是否允许javascript打开新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否使用DOM storage API
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus(View.FOCUS_DOWN);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The test is whether the resource string ends with the URL, not the reverse. So
                // the URL must equal the resource text or be a trailing part of it to finish the
                // page.
                if (ResourceUtils.getString(ResourceUtils.getResId("return_game", "string")).endsWith(url)) {
                    finishPage();

                    return true;
                } else {
                    // Links with these schemes are handed to the system through ACTION_VIEW.
                    // Returning true keeps the WebView from trying to load them itself.
                    if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("alipay")) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // Shown when no installed app can handle the scheme. The WebView stays
                            // on the current page.
                            Toast.makeText(activity, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }

                    // Any other URL gets the default handling and keeps loading inside this
                    // WebView.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        // Extra headers given to loadUrl apply only to this first request. Later navigations
        // inside the WebView do not carry the Referer.
        Map<String, String> headers = new HashMap<>();

        headers.put("Referer", "https://app.game-platform.example/");
        webView.loadUrl(payUrl, headers);
    }
}
