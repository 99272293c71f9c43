package com.aldavio.sdk.msdk.api.gamesdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aldavio.sdk.gamesdk.core.GameManager;
import com.aldavio.sdk.msdk.api.ExitDialogTask;
import com.aldavio.sdk.msdk.api.Platform;
import com.aldavio.sdk.msdk.api.callback.MLoginListener;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.init.InitParams;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.aldavio.sdk.msdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The built-in platform: the SDK's own accounts and payment through GameManager, the SDK exit
 * dialog for the platform exit, a web page dialog and the account panel.
 */
public class GameSDK extends Platform implements GameManager.AccountListener {

    public GameSDK(Context context, InitParams params, SIMResultListener listener) {
        super(context, params, listener);
    }

    /**
     * Nothing to set up beyond GameManager, so init reports success to the listener it was given,
     * on the main thread once the platform is in place.
     */
    @Override
    protected void initPlatform() {
        initYQSDK();
        final SIMResultListener listener = initListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new Bundle());
            }
        });
    }

    /** The login screen; onAccount answers the listener, which login or changeAccount stored as loginListener. */
    @Override
    protected void loginPlatform(SIMResultListener listener) {
        game.login(context, this);
    }

    /**
     * The account and password taken by the login screen go to the server for verification; the
     * result reaches the listener of the login or account change that showed the screen.
     */
    @Override
    public void onAccount(String account, String password, MLoginListener screen) {
        JSONObject data = new JSONObject();
        try {
            data.put("account", account);
            data.put("password", password);
        } catch (JSONException e) {
            LogUtil.w("登录数据错误：" + e);
        }
        loginSuccessCallback(context, data.toString(), loginListener, screen);
    }

    @Override
    public void changeAccount(Context activity, SIMResultListener listener) {
        super.changeAccount(activity, listener);
        loginPlatform(listener);
    }

    @Override
    protected void payPlatform(Context activity, MPayInfo payInfo, String cch_data, SIMResultListener listener) {
        LogUtil.w("GameSDK--->payPlatform " + cch_data);
        game.pay(activity, payInfo, listener);
    }

    @Override
    public void exit(Context activity, SIMResultListener listener) {
        super.exit(activity, listener);
        new ExitDialogTask(activity, listener).run();
    }

    /** The page in a WebView, in a dialog that 关闭 closes. */
    @Override
    public void showWebDialog(String url) {
        WebView web = new WebView(context);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
        new AlertDialog.Builder(context).setView(web).setNegativeButton("关闭", null).show();
    }

    /**
     * The account panel: 切换账号 shows the login screen, whose verified account reaches the
     * switch-account listener; 返回登录 clears the login token and tells the back-to-login listener.
     */
    @Override
    public void showPersonalDialog(final Context activity) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"切换账号", "返回登录"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            changeAccount(activity, switchAccountListener);
                        } else {
                            LoginDataConfig.setLoginToken(activity, "");
                            backToLoginListener.onSuccess(new Bundle());
                        }
                    }
                })
                .show();
    }

    @Override
    public void setContext(Context ctx) {
        context = ctx;
    }
}
