package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.sybevio.app.sdk.framework.host.HostHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The channel side of the SDK. PoolSdkHelper calls it; a channel class (PoolProxyChannel) extends
 * it, does the channel's part and answers through the listeners kept here. What a channel does not
 * override keeps the behaviour below: lifecycle hooks do nothing, a channel without its own exit
 * hands the exit straight to the game, and tracked events go to the pool server.
 */
public abstract class PoolProxy {
    protected PoolSDKCallBackListener callBackListener;
    protected PoolLoginListener loginListener;
    protected PoolLogoutListener logoutListener;
    protected PoolPayListener payListenter;
    protected PoolExitDialogListener exitDialogListener;
    protected PoolExitListener exitListener;
    protected PoolExpansionListener expansionListener;
    /** The custom string of the login in progress. */
    protected String loginCustomString;
    /** The pool user id (the openId the pool server checked) of the current login. */
    protected String sdkUserId;

    public abstract void getChannelParams();

    public abstract boolean hasChannelCenter(Activity activity);

    public abstract boolean hasExitDialog();

    public abstract boolean hasLogout();

    public abstract boolean hasSwitchAccount();

    public abstract void login(Activity activity, String custom);

    public abstract void logout(Activity activity);

    public abstract void switchAccount(Activity activity);

    public abstract void openChannelCenter(Activity activity);

    public abstract void showExitDialog(Activity activity);

    public abstract void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo);

    public abstract void pay(Activity activity, PoolPayInfo poolPayInfo);

    public PoolLoginInfo createLoginInfo() {
        return new PoolLoginInfo();
    }

    public String createPayCreateOrderUrl() {
        return HostHandler.getInstance().getUrl("order");
    }

    public void setPoolSDKCallBackListener(PoolSDKCallBackListener listener) {
        callBackListener = listener;
    }

    /** Keeps the checked openId as sdkUserId before the login reaches the listener. */
    public void setLoginListener(final PoolLoginListener listener) {
        loginListener = new PoolLoginListener() {
            @Override
            public void onLoginSuccess(PoolLoginInfo loginInfo) {
                sdkUserId = loginInfo.getOpenID();
                listener.onLoginSuccess(loginInfo);
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                listener.onLoginFailed(errorMsg);
            }
        };
    }

    public void setLogoutListener(PoolLogoutListener listener) {
        logoutListener = listener;
    }

    public void setPayListener(PoolPayListener listener) {
        payListenter = listener;
    }

    public void setExitDialogListener(PoolExitDialogListener listener) {
        exitDialogListener = listener;
    }

    public void setExitListener(PoolExitListener listener) {
        exitListener = listener;
    }

    public void setExpansionListener(PoolExpansionListener listener) {
        expansionListener = listener;
    }

    public void setRoleDataListener(PoolRoleListener listener) {
    }

    public boolean hasAreaList() {
        return false;
    }

    /** The channel's own exit, if it has one, goes here; then the game ends itself. */
    public void exitGame(Activity activity) {
        if (exitListener != null) {
            exitListener.onExitGame();
        }
    }

    /** A channel without expansion functions answers an empty result. */
    public void expansionInterface(Activity activity, String custom) {
        if (expansionListener != null) {
            expansionListener.onSuccess("");
        }
    }

    public void openForum(Activity activity) {
    }

    public void paymentSuccess(Activity activity, String outTradeNo) {
    }

    /** The channel's real-name state; "" when the channel has no real-name check. */
    public String verifyRealName(Activity activity) {
        return "";
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> params) {
    }

    /** The pool's own event tracking: the event and its parameters go to the pool server. */
    public void trackEventToNebula(Context context, String eventName, Map<String, Object> params) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                fields.put(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        PoolReport.report("track", eventName, fields);
    }

    public void applicationStart(Application application) {
    }

    public void activityOnCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
