package com.aldavio.sdk.gamesdk.core;

import android.content.Context;

import com.aldavio.sdk.msdk.api.callback.MLoginListener;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;

/**
 * The SDK's own accounts and payment: the login screen, and an order's payment through Alipay.
 */
public class GameManager {
    private static GameManager instance;

    /** Takes the account and password the login screen accepted, and the screen to tell the outcome. */
    public interface AccountListener {
        void onAccount(String account, String password, MLoginListener screen);
    }

    public static synchronized GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    public void login(Context context, AccountListener listener) {
        new LoginDialog(context, listener).show();
    }

    /** Pays the order (moid) through Alipay on a thread of its own; the listener hears on the main thread. */
    public void pay(Context context, MPayInfo info, SIMResultListener listener) {
        new Thread(new AlipayPayTask(context, info, listener), "sim-pay").start();
    }
}
