/*
 * Wires a small game screen to PoolSdkHelper and prints each SDK answer on a TextView. onCreate
 * builds two buttons and the status view in code, then calls init; only init code 11 leads on to
 * login, and only a successful login leads on to submitRole, so these three steps run strictly in
 * that order. Pay and exit are driven by the buttons, and back press takes the same exit path.
 * Every lifecycle method, onNewIntent and onActivityResult is forwarded to PoolSdkHelper after the
 * activity's own super call.
 */
package com.sybevio.app.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ft.gamesdk.m.demo.kk.R;

import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

/**
 * Example: a small game activity using the Pool SDK as a game does. It inits the SDK; once init
 * succeeds it logs in and reports its role. Its buttons pay for a product (the pool order, then
 * JqGame's pay screen) and exit. Each result is shown on the screen.
 */
public class PoolGameActivity extends Activity {
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = new TextView(this);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        // The buttons take their ids from the app's R; the whole layout is built in code, with no
        // XML.
        screen.addView(button(R.id.pool_pay, "Pay", v -> pay()));
        screen.addView(button(R.id.pool_exit, "Exit", v -> exit()));
        screen.addView(status);
        setContentView(screen);
        PoolSdkHelper.init(this, (code, msg) -> {
            show("init: " + code + " " + msg);
            // Only code 11 leads on to login; any other code is shown and the flow stops there.
            if (code == 11) {
                login();
            }
        });
    }

    /**
     * Creates one button with its id, label and click handler; both buttons in onCreate are made
     * here.
     */
    private Button button(int id, String text, View.OnClickListener onClick) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    private void show(String line) {
        // Appends a line, so the screen keeps every step's result in order.
        status.append(line + "\n");
    }

    private void login() {
        // The logout callback is set before login starts, so a logout at any later point reaches
        // the screen.
        PoolSdkHelper.setLogoutCallback(() -> show("logged out"));
        PoolSdkHelper.login("example", new PoolLoginListener() {
            @Override
            public void onLoginSuccess(PoolLoginInfo loginInfo) {
                show("login: openId " + loginInfo.getOpenID() + ", token " + loginInfo.getToken());
                // Role data is sent only from this login success path.
                submitRole();
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                show("login failed: " + errorMsg);
            }
        });
    }

    private void submitRole() {
        PoolRoleInfo role = new PoolRoleInfo();
        // callType and custom are fixed strings here; the report callback's custom argument is
        // shown as received.
        role.setCallType("1");
        role.setRoleID("10001");
        role.setRoleName("Knight");
        role.setRoleLevel("1");
        role.setServerID("1");
        role.setServerName("Area 1");
        // Creation time is in seconds: milliseconds divided by 1000 with the remainder dropped,
        // e.g. 1234567 ms gives 1234.
        role.setRoleCTime(System.currentTimeMillis() / 1000);
        role.setCustom("enter-game");
        PoolSdkHelper.submitRoleData(role, custom -> show("role reported: " + custom));
    }

    private void pay() {
        PoolPayInfo payInfo = new PoolPayInfo();
        // The role fields below repeat those sent in submitRole, so the order names the same role
        // and server.
        payInfo.setAmount("6");
        payInfo.setProductID("gems_60");
        payInfo.setProductName("60 gems");
        payInfo.setRoleID("10001");
        payInfo.setRoleName("Knight");
        payInfo.setRoleLevel("1");
        payInfo.setServerID("1");
        payInfo.setServerName("Area 1");
        payInfo.setCustom("order-of-knight");
        show("pay: 60 gems for 6 yuan");
        PoolSdkHelper.pay(payInfo, new PoolPayListener() {
            @Override
            public void onPaySuccess(String paramCustom) {
                show("pay success: " + paramCustom);
            }

            @Override
            public void onPayFailed(String paramCustom, String errorMsg) {
                show("pay failed: " + paramCustom + " " + errorMsg);
            }
        });
    }

    private void exit() {
        // When the channel has its own exit dialog, that dialog is shown and the activity is not
        // finished here; otherwise exitGame runs.
        if (PoolSdkHelper.hasExitDialog()) {
            show("exit: the channel's exit dialog");
            PoolSdkHelper.showExitDialog((code, msg) -> show("exit dialog: " + msg));
        } else {
            PoolSdkHelper.exitGame(() -> {
                show("exit");
                // finish is called from the exit callback, not right after exitGame, so the
                // activity stays until the SDK calls back.
                finish();
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle forward comes after the super call, the same order as in the other
        // overrides below.
        PoolSdkHelper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PoolSdkHelper.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PoolSdkHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PoolSdkHelper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PoolSdkHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PoolSdkHelper.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PoolSdkHelper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is passed on to the SDK unfiltered.
        PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity closes only through exit's path.
        exit();
    }
}
