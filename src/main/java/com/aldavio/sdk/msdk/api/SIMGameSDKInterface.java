/*
 * The single contract through which the game reaches the active platform: calls with an outcome
 * take a SIMResultListener, role reports take string maps, and the rest pass on the host
 * activity's callbacks.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;
import android.content.Intent;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;

import java.util.HashMap;

/**
 * What a game calls on the SDK, and what each platform carries out: accounts, pay, role reports,
 * exit, the global listeners and the activity lifecycle.
 */
public interface SIMGameSDKInterface {

    /**
     * Stored for events the platform raises later, as GameSDK's account panel does with the
     * switch-account and back-to-login listeners, rather than answering one call.
     */
    void setSwitchAccountListener(SIMResultListener simResultListener);

    void setBackToLoginListener(SIMResultListener simResultListener);

    void login(Context context, SIMResultListener simResultListener);

    void changeAccount(Context context, SIMResultListener simResultListener);

    void pay(Context context, MPayInfo mPayInfo, SIMResultListener simResultListener);

    void enterGameInfo(HashMap<String, String> hashMap);

    void createRoleInfo(HashMap<String, String> hashMap);

    void upgradeRoleInfo(HashMap<String, String> hashMap);

    void fixRoleNameInfo(HashMap<String, String> hashMap);

    void exit(Context context, SIMResultListener simResultListener);

    void setContext(Context context);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onStart();

    void onRestart();

    /**
     * Forwarded from the game's activity so a platform can react to its own request codes.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void showWebDialog(String url);

    void showPersonalDialog(Context context);
}
