/*
 * Static entry point the game calls. Each action method stores the caller's callback or listener
 * in a public static field, then hands the work to JqGameHandler. The activity lifecycle methods
 * forward to the FusionSdk singleton and log. Each field holds one callback per kind, so a second
 * call of the same kind replaces the earlier callback before its result arrives. FusionSdk reads
 * sSwitchAccountListener and sOnExitListener directly when the channel SDK reports a logout, an
 * account change or an exit. FusionSdk.onCreate must run, through onCreate here, before the SDK
 * helper it keeps is used.
 */
package com.belvenor.jqgamesdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.belvenor.jqgamesdk.bean.cp.AuthInfo;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.fusion.FusionSdk;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.result.OnExitListener;
import com.belvenor.jqgamesdk.result.SwitchAccountForFloatBallListener;
import com.belvenor.jqgamesdk.result.SwitchAccountListener;

public class JqGame {

    private static final String TAG = "JqGameInvoke";
    /**
     * Set by init, login, realNameAuthentication, checkRealNameAuthStatus and pay. Each call
     * overwrites the previous value, and nothing in this class clears them.
     */
    public static IResult<String> sIResultInit;
    public static IResult<LoginInfo> sIResultLoginInfo;
    public static IResult<String> sIResultRealName;
    public static IResult<AuthInfo> sIResultCheckRealName;
    public static IResult<String> sIResultPay;
    /**
     * Set by exit. FusionSdk calls onExit on it when the channel reports exit result 1, just
     * before the game is killed.
     */
    public static OnExitListener sOnExitListener;
    /**
     * Set only through setSwitchAccountListener. FusionSdk calls its onLogout when an account is
     * logged out or replaced, and skips the call while the field is null.
     */
    public static SwitchAccountListener sSwitchAccountListener;
    public static SwitchAccountForFloatBallListener sSwitchAccountForFloatBallListener;

    /**
     * 启动SDK
     */
    public static void init(Activity activity, IResult<String> iResult) {
        Log.i(TAG, "init: ");
        sIResultInit = iResult;
        // The callback is stored before delegating, so it is already in place if the result comes
        // back during the call.
        JqGameHandler.init(activity);
    }

    /**
     * Activity LifeCycle
     */
    public static void onCreate(Activity activity) {
        // FusionSdk reads its "norm" flag and obtains its SDK helper here, and its later init,
        // login and pay calls use that helper.
        FusionSdk.getInstance().onCreate(activity);
        Log.i(TAG, "onCreate: ");
    }

    public static void onPause(Activity activity) {
        FusionSdk.getInstance().onPause(activity);
        Log.i(TAG, "onPause: ");
    }

    /**
     * While a login is active, FusionSdk shows the float button on resume and hides it again in
     * onStop.
     */
    public static void onResume(Activity activity) {
        FusionSdk.getInstance().onResume(activity);
        Log.i(TAG, "onResume: ");
    }

    public static void onStart(Activity activity) {
        FusionSdk.getInstance().onStart(activity);
        Log.i(TAG, "onStart: ");
    }

    public static void onStop(Activity activity) {
        FusionSdk.getInstance().onStop(activity);
        Log.i(TAG, "onStop: ");
    }

    public static void onDestroy(Activity activity) {
        FusionSdk.getInstance().onDestroy(activity);
        Log.i(TAG, "onDestroy: ");
    }

    public static void onRestart(Activity activity) {
        FusionSdk.getInstance().onRestart(activity);
        Log.i(TAG, "onRestart: ");
    }

    public static void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        FusionSdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + " requestCode: " + requestCode + "resultCode: " + resultCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult: ");
        FusionSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        FusionSdk.getInstance().onNewIntent(activity, intent);
        Log.i(TAG, "onNewIntent: ");
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        // Only logs; configuration and focus changes are not forwarded anywhere.
        Log.i(TAG, "onConfigurationChanged: ");
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "onWindowFocusChanged: ");
    }

    /**
     * 登录
     */
    public static void login(Activity activity, IResult<LoginInfo> iResult) {
        Log.i(TAG, "login: ");
        sIResultLoginInfo = iResult;
        JqGameHandler.login(activity);
    }

    /**
     * 登出
     */
    public static void logout() {
        Log.i(TAG, "logout: ");
        JqGameHandler.logout();
    }

    /**
     * 用户上线
     */
    public static void sendUserOnline() {
        Log.i(TAG, "sendUserOnline: ");
        // Online and offline share one handler call, told apart by the flag: true for online,
        // false for offline.
        JqGameHandler.sendUserBehavior(true);
    }

    /**
     * 用户下线
     */
    public static void sendUserOffline() {
        Log.i(TAG, "sendUserOffline: ");
        JqGameHandler.sendUserBehavior(false);
    }

    /**
     * 角色信息设置
     */
    public static void commitRoleInfo(RoleInfo roleInfo) {
        Log.i(TAG, "commitRoleInfo: ");
        JqGameHandler.commitRoleInfo(roleInfo);
    }

    /**
     * 实名认证
     */
    public static void realNameAuthentication(IResult<String> iResult) {
        Log.i(TAG, "realNameAuthentication: ");
        sIResultRealName = iResult;
        JqGameHandler.realNameAuthentication();
    }

    /**
     * 检查实名认证状态
     */
    public static void checkRealNameAuthStatus(IResult<AuthInfo> iResult) {
        Log.i(TAG, "checkRealNameAuthStatus: ");
        sIResultCheckRealName = iResult;
        JqGameHandler.checkRealNameAuthStatus();
    }

    /**
     * 支付
     */
    public static void pay(Activity activity, PaymentInfo paymentInfo, IResult<String> iResult) {
        Log.i(TAG, "pay: ");
        // Stored before the payment starts, so a failure reported during the call still has a
        // target.
        sIResultPay = iResult;
        JqGameHandler.pay(activity, paymentInfo);
    }

    /**
     * 退出游戏
     */
    public static void exit(Activity activity, OnExitListener onExitListener) {
        Log.i(TAG, "exit: ");
        sOnExitListener = onExitListener;
        JqGameHandler.exit(activity);
    }

    /**
     * 设置切换账户监听
     */
    public static void setSwitchAccountListener(SwitchAccountListener switchAccountListener) {
        Log.i(TAG, "setSwitchAccountListener: ");
        // Only stores the listener, which stays in effect until replaced. Passing null stops the
        // notifications, because FusionSdk checks for null before each call.
        sSwitchAccountListener = switchAccountListener;
    }

    /**
     * 设置悬浮球切换账号监听
     */
    public static void setSwitchAccountForFloatBallListener(SwitchAccountForFloatBallListener switchAccountForFloatBallListener) {
        Log.i(TAG, "setSwitchAccountForFloatBallListener: ");
        sSwitchAccountForFloatBallListener = switchAccountForFloatBallListener;
    }

    /**
     * 切换账号
     */
    public static void switchAccount() {
        Log.i(TAG, "switchAccount: ");
        JqGameHandler.switchAccount();
    }
}
