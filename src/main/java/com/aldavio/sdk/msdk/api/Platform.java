/*
 * Abstract base for channel integrations. The constructor stores the init parameters, context and
 * init listener in static fields, builds an HttpManager and then calls the subclass's
 * initPlatform. Login and pay store the caller's listener in a static field and hand off to the
 * abstract loginPlatform and payPlatform; pay first creates a server order through
 * PayHttpCallback. Role events go to submitRoleInfo with an action string, and the lifecycle and
 * dialog methods here only log.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;
import android.content.Intent;

import com.aldavio.sdk.gamesdk.core.GameManager;
import com.aldavio.sdk.http.api.HttpManager;
import com.aldavio.sdk.msdk.api.callback.MLoginListener;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.init.InitParams;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.msdk.utils.ToastUtils;

import java.util.HashMap;

/**
 * SDK所有平台的基类，处理所有平台的基本通用操作，实现SDK初始化、account、play游戏、order等接口的实现
 */
public abstract class Platform implements SIMGameSDKInterface{
    protected HttpManager httpManager = null;
    /**
     * These fields are static, so every Platform instance shares them; a later constructor or call
     * replaces the listener that earlier ones stored.
     */
    protected static SIMResultListener initListener, loginListener, payListener, backToLoginListener, switchAccountListener;
    protected static InitParams initParams;
    protected static Context context;
    /**
     * Sent with each order and copied into MPayInfo by PayHttpCallback; it starts empty.
     */
    protected String ext = "";
    /**
     * Guards against overlapping orders: pay sets it to false before creating an order, and
     * PayHttpCallback sets it back to true on either kind of reply.
     */
    protected boolean isPay = true;
    protected static GameManager game;

    public Platform(Context activity, InitParams params, SIMResultListener listener){
        LogUtil.w("Platform--->init");
        initParams = params;
        context = activity;
        initListener = listener;
        httpManager = new HttpManager(context);
        // initPlatform runs last, after httpManager and the static fields are set. Subclass fields
        // that are initialised in their own declarations are not yet assigned when it runs.
        initPlatform();
    }

    public static synchronized void initYQSDK(){
        // game stays null until this method is called.
        game = GameManager.getInstance();
    }

    /* 渠道SDK配置 */
    protected abstract void initPlatform();


    /**
     * 调用渠道SDK登陆接口
     */
    @Override
    public void login(Context act, SIMResultListener listener) {
        LogUtil.w("Platform--->login");
        // Stored so that onLoginFail can report to it later.
        loginListener = listener;
        loginPlatform(listener);
    }

    /**
     * 调用渠道SDK支付接口
     */
    @Override
    public void pay(Context act, MPayInfo payInfo, SIMResultListener listener) {
        LogUtil.w("Platform--->pay");
        payListener = listener;
        // A call made while an order is in flight returns without notifying anyone, although
        // payListener has already been replaced.
        if(!isPay)return;
        // With no login token this only shows a toast; the listener is not called and isPay stays
        // true.
        if(LoginDataConfig.getLoginToken(act)=="" || LoginDataConfig.getLoginToken(act).equals("")) {
            ToastUtils.showToast(act, "请登录之后再发起支付");
        }else{
            isPay = false;
            // The stored login token is used only when the order's access token is empty.
            if(payInfo.getAccess_token() == "" || "".equals(payInfo.getAccess_token())) {
                payInfo.setAccess_token(LoginDataConfig.getLoginToken(act));
            }
            httpManager.createOrder(payInfo, ext, new PayHttpCallback(this, act, payInfo, listener));
        }
    }

    /**
     * 调用渠道SDK创建角色接口
     */
    @Override
    public void createRoleInfo(HashMap<String, String> gameInfo) {
        LogUtil.w("Platform--->创建角色接口："+gameInfo.toString());
        // The role methods differ only in the action string they send: "create" here, then
        // "up_level", "enter" and "update" below.
        httpManager.submitRoleInfo("create", gameInfo);
    }

    /**
     * 调用渠道SDK升级角色接口
     */
    @Override
    public void upgradeRoleInfo(HashMap<String, String> gameInfo) {
        LogUtil.w("Platform--->角色升级接口："+gameInfo.toString());
        httpManager.submitRoleInfo("up_level", gameInfo);
    }

    /**
     * 调用渠道SDK进入游戏接口
     */
    @Override
    public void enterGameInfo(HashMap<String, String> gameInfo) {
        LogUtil.w("Platform--->进入游戏接口："+gameInfo.toString());
        httpManager.submitRoleInfo("enter", gameInfo);
    }

    @Override
    public void fixRoleNameInfo(HashMap<String, String> gameInfo) {
        LogUtil.w("Platform--->角色改名接口："+gameInfo.toString());
        httpManager.submitRoleInfo("update", gameInfo);
    }

    @Override
    public void showWebDialog(String url) {
        LogUtil.w("showWebDialog接口调用");
    }

    @Override
    public void showPersonalDialog(Context context) {
        LogUtil.w("showPersonalDialog接口调用");
    }

    /**
     * 账号切换
     */
    @Override
    public void changeAccount(Context activity, SIMResultListener listener) {
        // Only records the listener; this base version does not switch accounts.
        loginListener = listener;
        LogUtil.w("Platform--->changeAccount");
    }

    /** 平台列表和登陆校验*/
    protected abstract void loginPlatform(SIMResultListener listener);

    /** 平台列表和支付校验 */
    protected abstract void payPlatform(Context activity, MPayInfo payInfo, String cch_data, SIMResultListener listener);

    @Override
    public void exit(Context activity, SIMResultListener listener) {
        LogUtil.w("Platform--->exit");
    }
    /**
     * 设置当前游戏中执行回调到登陆界面的监听器
     */
    @Override
    public void setBackToLoginListener(SIMResultListener listener) {
        LogUtil.w("Platform--->setBackToLoginListener");
        backToLoginListener = listener;
    }

    /**
     * 设置当前游戏中执行切换账号的监听器
     */
    @Override
    public void setSwitchAccountListener(SIMResultListener listener) {
        LogUtil.w("Platform--->setSwitchAccountListener");
        switchAccountListener = listener;
    }

    @Override
    public void onStart() {
        LogUtil.w("Platform--->onStart");
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.w("Platform--->onNewIntent");
    }

    @Override
    public void onRestart() {
        LogUtil.w("Platform--->onRestart");
    }

    @Override
    public void onResume() {
        LogUtil.w("Platform--->onResume");
    }

    @Override
    public void onPause() {
        LogUtil.w("Platform--->onPause");
    }

    @Override
    public void onStop() {
        LogUtil.w("Platform--->onStop");
    }

    @Override
    public void onDestroy() {
        LogUtil.w("Platform--->onDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.w("Platform--->onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * 登陆成功回调
     */
    protected void loginSuccessCallback(Context activity, String loginData, SIMResultListener listener, MLoginListener mLoginListener) {
        // Sends the channel's login data to the server for verification; the reply reaches
        // listener and mLoginListener through LoginHttpCallback and LoginResultHandler.
        httpManager.verifyLogin(loginData,new LoginHttpCallback(this, listener,activity, mLoginListener));
    }

    public void onLoginFail(String s) {
        LogUtil.w("Platform--->登陆失败："+s);
        // login or changeAccount must have stored loginListener first, otherwise it is null here.
        loginListener.onFail(203, s);
        httpManager.reportError("login", s);
    }

    public void onPayFail(String s) {
        LogUtil.w("Platform--->支付失败："+s);
        // pay must have run first to set payListener; the failure is also reported to the server
        // under "pay".
        payListener.onFail(203, s);
        httpManager.reportError("pay", s);
    }

    public void onInitFail(String s) {
        LogUtil.w("Platform--->初始化失败："+s);
        // initListener is set by the constructor, so this works once an instance exists.
        initListener.onFail(203, s);
        httpManager.reportError("init", s);
    }
}
