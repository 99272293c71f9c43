/*
 * Base facade for the game SDK. initSDK stores the context, appId and listener, and loads
 * InitParams. When usesdk is 100 and permissions are missing, it requests them; otherwise it runs
 * handleInitFlow, which loads the game config and sends the init request. initPlatformSDK creates
 * the static sdkapi delegate, either a GameSDK directly or a platform from getPlatform, and
 * replays any stored account listeners onto it. Public methods then forward to sdkapi when it
 * exists. login, changeAccount and pay share one 500 ms quick-click guard and run their work on
 * the main thread.
 */
package com.aldavio.sdk.msdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.aldavio.sdk.http.api.HttpManager;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.api.gamesdk.GameSDK;
import com.aldavio.sdk.msdk.model.SDKConstant;
import com.aldavio.sdk.msdk.model.init.InitParams;
import com.aldavio.sdk.msdk.model.init.SDKDataConfig;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.aldavio.sdk.msdk.module.easypermissions.PermissionsManager;
import com.aldavio.sdk.msdk.module.init.GetGameConfig;
import com.aldavio.sdk.msdk.module.init.InitManager;
import com.aldavio.sdk.msdk.module.views.SplashDialog;
import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.analytics.EventReporter;
import com.aldavio.sdk.analytics.LifecycleStatsManager;

import java.util.HashMap;

public abstract class BaseFTGameApi implements SIMGameSDKInterface {
    /**
     * Static, so it is shared by every instance. It stays null until initPlatformSDK runs, which
     * is why the forwarding methods check it.
     */
    public static SIMGameSDKInterface sdkapi;
    public static InitParams initParams;
    public Context context;
    public SIMResultListener switchAccountListener;
    public SIMResultListener backToLoginListener;
    public SIMResultListener baseInitListener;
    private GetGameConfig gameConfig= null;
    /**
     * Time in milliseconds of the last login, changeAccount or pay call, shared by all three
     * through isQuickClick.
     */
    private long clickTime = 0;
    private HttpManager httpManager;
    private String appId;
    private PermissionsManager permissionsManager;

    int deviceInitAttempts = 1;

    @Override
    public void setSwitchAccountListener(SIMResultListener simResultListener) {
        LogUtil.w("设置切换账号监听");
        // Kept so that initPlatformSDK can reapply it if the platform is created after this call.
        switchAccountListener = simResultListener;
        if (sdkapi != null) {
            sdkapi.setSwitchAccountListener(simResultListener);
        }
    }

    @Override
    public void setBackToLoginListener(SIMResultListener simResultListener) {
        LogUtil.w("设置返回游戏登陆界面监听");
        backToLoginListener = simResultListener;
        if (sdkapi != null) {
            sdkapi.setBackToLoginListener(simResultListener);
        }
    }

    @Override
    public void login(Context context, SIMResultListener simResultListener) {
        LogUtil.w("登陆接口");
        // A missing platform triggers initialisation here, and the login then goes ahead without
        // waiting for it to finish.
        if (sdkapi == null) {
            LogUtil.w("平台初始化未完成");
            initPlatformSDK(baseInitListener);
        }
        // The platform init above still happens even when this call is rejected as a quick click.
        if (isQuickClick()) {
            return;
        }
        EventReporter.getInstance().trackEvent(SDKConstant.EVENT_LOGIN_ENTER);
        runOnUIThread(new LoginTask(this, context, simResultListener));
    }

    @Override
    public void changeAccount(Context context, SIMResultListener simResultListener) {
        LogUtil.w("切换账号接口");
        if (isQuickClick()) {
            return;
        }
        EventReporter.getInstance().trackEvent(SDKConstant.EVENT_LOGIN_ENTER);
        // With no platform, the request is dropped without calling the listener, whereas pay
        // reports code 205.
        if (sdkapi != null) {
            runOnUIThread(new ChangeAccountTask(this, context, simResultListener));
        }
    }

    @Override
    public void pay(Context context, MPayInfo mPayInfo, SIMResultListener simResultListener) {
        LogUtil.w("支付接口");
        mPayInfo.showStringLog();
        if (isQuickClick()) {
            return;
        }
        EventReporter.getInstance().trackEvent(SDKConstant.EVENT_PAY_ENTER);
        if (sdkapi != null) {
            runOnUIThread(new PayTask(this, context, mPayInfo, simResultListener));
        } else {
            LogUtil.w("初始化未完成!");
            simResultListener.onFail(205, "初始化未完成！");
        }
    }

    @Override
    public void enterGameInfo(HashMap<String, String> hashMap) {
        LogUtil.w("进入游戏接口");
        EventReporter.getInstance().trackEvent(SDKConstant.EVENT_ENTER_GAME);
        if (sdkapi != null) {
            sdkapi.enterGameInfo(hashMap);
        }
    }

    @Override
    public void createRoleInfo(HashMap<String, String> hashMap) {
        LogUtil.w("创建角色接口");
        if (sdkapi != null) {
            sdkapi.createRoleInfo(hashMap);
        }
    }

    @Override
    public void upgradeRoleInfo(HashMap<String, String> hashMap) {
        LogUtil.w("角色升级接口");
        if (sdkapi != null) {
            sdkapi.upgradeRoleInfo(hashMap);
        }
    }

    @Override
    public void fixRoleNameInfo(HashMap<String, String> hashMap) {
        LogUtil.w("角色改名接口");
        if (sdkapi != null) {
            sdkapi.fixRoleNameInfo(hashMap);
        }
    }

    @Override
    public void exit(Context context, SIMResultListener simResultListener) {
        LogUtil.w("退出弹窗接口 ：" + (initParams != null ? initParams.getUsePlatformExit() : null));
        EventReporter.getInstance().trackEvent(SDKConstant.EVENT_EXIT_ENTER);
        // The SDK's own exit dialog is used unless a platform exists and usePlatformExit is
        // exactly 1.
        if (sdkapi == null || initParams == null || initParams.getUsePlatformExit() != 1) {
            showExitDialog(simResultListener);
        } else {
            runOnUIThread(new PlatformExitTask(this, context, simResultListener));
        }

    }

    /**
     * Both branches move clickTime to now, so a steady stream of calls stays quick. For example,
     * calls at 1000, 1400 and 1800 ms make the second and third quick, since each gap is 400. A
     * gap of exactly 500 also counts as quick.
     */
    private boolean isQuickClick() {
        boolean isQuick = false;
        long currentClickTime = System.currentTimeMillis();
        long timeInterval = currentClickTime - clickTime;
        // 两次操作间隔大于500毫秒时不算快速点击
        if (timeInterval > 500) {
            clickTime = currentClickTime;
        } else {
            LogUtil.w("玩家快速点击了，或者CP调用接口太过频繁");
            clickTime = currentClickTime;
            isQuick = true;
        }
        return isQuick;
    }

    private void showExitDialog(final SIMResultListener simResultListener) {
        // Posted to the main looper, so the dialog is built on the UI thread even when exit is
        // called elsewhere.
        new Handler(Looper.getMainLooper()).post(new ExitDialogTask(this, simResultListener));
    }


    @Override
    public void setContext(Context context) {
        this.context = context;
        if (sdkapi != null) {
            sdkapi.setContext(context);
        }
    }

    @Override
    public void onResume() {
        if (sdkapi != null) {
            sdkapi.onResume();
        }
        LifecycleStatsManager.getInstance().onResume(context);
    }

    @Override
    public void onPause() {
        if (sdkapi != null) {
            sdkapi.onPause();
        }
        LifecycleStatsManager.getInstance().onPause(context);
    }

    @Override
    public void onStop() {
        if (sdkapi != null) {
            sdkapi.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (sdkapi != null) {
            sdkapi.onDestroy();
        }
    }

    @Override
    public void onStart() {
        if (sdkapi != null) {
            sdkapi.onStart();
        }
    }

    @Override
    public void onRestart() {
        if (sdkapi != null) {
            sdkapi.onRestart();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sdkapi != null) {
            sdkapi.onActivityResult(requestCode, resultCode, data);
        }
        // Permission results reach PermissionsManager only in the usesdk == 100 mode, which is the
        // only mode that requested them in initSDK.
        if(permissionsManager != null && initParams != null && initParams.getUsesdk() == 100) {
            permissionsManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (sdkapi != null) {
            sdkapi.onNewIntent(intent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionsManager != null && initParams != null && initParams.getUsesdk() == 100) {
            permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (sdkapi != null) {
            sdkapi.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    public abstract SIMGameSDKInterface getPlatform(Context context, InitParams initParams, SIMResultListener simResultListener);

    /**
     * 初始化SDK
     */
    public void initSDK(Context sContext, String appId, SIMResultListener initListener) {
        LogUtil.w("初始化接口");
        // context, listener and appId must be stored before handleInitFlow runs, because it reads
        // them. The context must be an Activity for the PermissionsManager cast.
        context = sContext;
        this.baseInitListener = initListener;
        this.appId = appId;

        // The current static initParams is passed in, and the result replaces it for all
        // instances.
        initParams = InitManager.getInstance().loadInitParams(sContext, initParams, appId);
        permissionsManager = new PermissionsManager(this,(Activity) context);

        LogUtil.w("hasPermissions = " + permissionsManager.hasPermissions() + initParams.getUsesdk());

        // In the usesdk == 100 mode with permissions missing, handleInitFlow is not run from here.
        if (initParams.getUsesdk() == 100 && !permissionsManager.hasPermissions()) {
           permissionsManager.requestPermissions();
        }else {
            handleInitFlow();
        }
    }

    public void handleInitFlow() {
        // 一系列初始化逻辑
        gameConfig = InitManager.getInstance().loadGameConfig(context, baseInitListener);
        // InitResultListener holds this instance, so the result of the init request can continue
        // the flow on it.
        InitManager.getInstance().requestInit(context, appId, new InitResultListener(this));
    }


    /**
     * 开启设备初始化逻辑
     */
    final void deviceInit() {
        // Created on first use and reused on later device inits.
        if (httpManager == null) {
            httpManager = new HttpManager(context);
        }

        // Lifecycle statistics are registered only in the usesdk == 100 mode.
        if (initParams.getUsesdk() == 100) {
            LifecycleStatsManager.getInstance().register(context);//注册生命周期函数回调
        }

        httpManager.requestDeviceInit(new DeviceInitHttpCallback(this));
    }

    /**
     * 开屏动画初始化
     */
    final void showSplash(){
        // With the splash off or initParams null, the platform is initialised immediately.
        // Otherwise the splash's RetryInitCallback listener receives its events.
        if (initParams != null && initParams.getIsSplashShow() == 1) {
            SplashDialog splashDialog = new SplashDialog(context, 3);
            splashDialog.setListener(new RetryInitCallback(this));
            splashDialog.setCancelable(false);
            splashDialog.show();
        }else {
            initPlatformSDK(baseInitListener);
        }
    }

    /**
     * 初始化渠道sdk
     */
    final synchronized void initPlatformSDK(SIMResultListener sMSDKInitListener) {
        // This method is synchronized, so concurrent callers such as login and the init flow
        // cannot assign sdkapi at the same time.
        LogUtil.w("cdata = " + SDKDataConfig.getCdata(context));
        // A cdata of "1" selects the built-in GameSDK and starts device init right away. Any other
        // value asks the subclass for a platform.
        if ("1" == SDKDataConfig.getCdata(context)  || "1".equals(SDKDataConfig.getCdata(context)) ) {
            sdkapi = new GameSDK(context, initParams, sMSDKInitListener);
            deviceInit();
        } else {
            // The caller's listener is wrapped in DeviceInitResultListener, which holds this
            // instance as well.
            sdkapi = getPlatform(context,initParams,new DeviceInitResultListener(this,sMSDKInitListener));
        }
        // Listeners set before the platform existed are reapplied to the new sdkapi here.
        if (switchAccountListener != null) {
            sdkapi.setSwitchAccountListener(switchAccountListener);
        }
        if (backToLoginListener != null) {
            sdkapi.setBackToLoginListener(backToLoginListener);
        }
    }


    public void runOnUIThread(Runnable runnable) {
        // The runnable is always queued, even on the main thread, so it runs after the current
        // call returns.
        new Handler(Looper.getMainLooper()).post(runnable);
    }


    @Override
    public void showWebDialog(String url) {
        LogUtil.w("打开WebView容器 -->" + url);
        if (sdkapi != null) {
            sdkapi.showWebDialog(url);
        }
    }

    @Override
    public void showPersonalDialog(Context context) {
        LogUtil.w("设置返回游戏登陆界面监听");
        if (sdkapi != null) {
            sdkapi.showPersonalDialog(context);
        }
    }

    public GetGameConfig getGameConfig() {
        return gameConfig;
    }
}
