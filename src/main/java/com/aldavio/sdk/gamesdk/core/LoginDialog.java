package com.aldavio.sdk.gamesdk.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.aldavio.sdk.msdk.api.callback.MLoginListener;
import com.aldavio.sdk.msdk.utils.ToastUtils;
import com.ft.gamesdk.m.demo.kk.R;

/**
 * The SDK's login screen: takes an account and a password. An empty account is refused here;
 * otherwise both go to the AccountListener, and the screen closes once the server accepts them.
 */
class LoginDialog extends Dialog implements View.OnClickListener, MLoginListener {
    final GameManager.AccountListener listener;

    LoginDialog(Context context, GameManager.AccountListener listener) {
        super(context);
        this.listener = listener;
        setTitle(R.string.sim_login_title);
        setContentView(R.layout.sim_login_dialog);
        setCancelable(false);
        findViewById(R.id.sim_login_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String account = ((EditText) findViewById(R.id.sim_account)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.sim_password)).getText().toString();
        if (account.isEmpty()) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.sim_account_empty));
            return;
        }
        listener.onAccount(account, password, this);
    }

    @Override
    public void onLoginSuccess(String uname) {
        dismiss();
    }

    @Override
    public void onLoginFail(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }
}
