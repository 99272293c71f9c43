/*
 * Static facade that a game calls to reach a channel SDK: it holds one proxy from PoolProxyChannel
 * in gameProxy and the current Activity in context, and forwards logins, pay, exit, role data and
 * lifecycle events to that proxy. The public init stores both, shows a splash, then runs the
 * private init on PoolThreadService and posts the init callback through a main-looper Handler.
 * Most feature calls hop onto the UI thread through context.runOnUiThread, so context and
 * gameProxy must be set by init, onCreate or applicationStart first; onDestroy clears both. Login
 * and pay wrap the game's listener so results come back on the UI thread, and PoolPluginHandler
 * switch states can bypass or disable the channel path.
 */
package com.sybevio.app.sdk.framework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.framework.h5.PoolH5Interface;
import com.sybevio.app.sdk.framework.host.HostHandler;
import com.sybevio.app.sdk.plugin.PoolPluginHandler;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * All state is static, so there is one Activity and one proxy at a time for the whole process;
 * each init or onCreate call replaces the previous ones.
 */
public class PoolSdkHelper {
    /**
     * Written to the log once per call of the public init, before any other setup.
     */
    private static final String SDK_VERSION = "V:20211112";

    /**
     * Stored by the public init and handed to PoolAreaUtils by getAreaListAndMatches; before init
     * it is null.
     */
    protected static PoolSDKCallBackListener mCallBackListener;

    protected static boolean isDebug;
    /**
     * Set by the public init, onCreate and the four-argument onRequestPermissionsResult, cleared
     * by onDestroy. Every UI-thread hop runs on this Activity, and when it is null those methods
     * only log and do nothing.
     */
    protected static Activity context;

    /**
     * Read by the init Handler: the success callback is sent only while this is false.
     */
    public static boolean hasInit = false;

    /**
     * Null until init, onCreate, applicationStart or onRequestPermissionsResult fetches it, and
     * null again after onDestroy, which is why almost every method checks it.
     */
    private static PoolProxy gameProxy;

    /**
     * application启动前调用此函数
     *
     * @param context
     */
    public static void applicationStart(Application context) {
        // Switch gates used across this class: a config switch above 0 disables feature calls such
        // as logout, account switch, exit, the pay listener and share. Above 1 it also stops
        // lifecycle forwarding. An xz switch above 0 routes login, logout and pay through
        // PoolPluginHandler.
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return;
        }
        // No Activity exists yet at application start, so the proxy is fetched here on its own;
        // the later init reassigns it from the same getInstance.
        if (gameProxy == null) {
            gameProxy = PoolProxyChannel.getInstance();
        }
        gameProxy.applicationStart(context);
    }

    /**
     * Looks up a public method with the given name that takes one Map and casts its result to
     * String. For example, callFunc("foo", map) calls gameProxy.foo(map). A missing method, a
     * non-String result or an exception inside the call is logged and yields null.
     */
    public static String callFunc(String name, Map<Object, Object> params) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return null;
        }
        String result = null;
        if (gameProxy != null) {
            try {
                // getMethod matches public methods only, including inherited ones, and requires
                // the parameter type to be exactly Map.
                Method method = gameProxy.getClass().getMethod(name, Map.class);
                result = (String) method.invoke(gameProxy, params);
            } catch (Exception e) {
                PoolSdkLog.logException(e);
                result = null;
            }
        }
        return result;
    }

    /**
     * Same reflective dispatch as callFunc, but the result is returned uncast, so any return type
     * is allowed.
     */
    public static Object callFunction(String name, Map<Object, Object> params) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return null;
        }
        Object result = null;
        if (gameProxy != null) {
            try {
                // A null params selects the no-argument overload; any other map selects the
                // (Map) overload. Returns null on any failure.
                if (params == null) {
                    Method method = gameProxy.getClass().getMethod(name);
                    result = method.invoke(gameProxy);
                } else {
                    Method method = gameProxy.getClass().getMethod(name, Map.class);
                    result = method.invoke(gameProxy, params);
                }
            } catch (Exception e) {
                PoolSdkLog.logException(e);

            }
        }
        return result;
    }

    /**
     * 游戏退出
     *
     * @param poolExitListener
     */
    public static void exitGame(final PoolExitListener poolExitListener) {

        // When features are switched off, the game's exit listener is called at once on the
        // caller's thread, so the game can still quit without the channel.
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            poolExitListener.onExitGame();
            return;
        }
        // With no proxy, nothing happens and the exit listener is never called.
        if (gameProxy == null) {
            return;
        }
        if (context != null) {
            PoolReport.reportSDK(PoolReport.EXIT_SDK);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The listener must be set before exitGame so the proxy has it when its exit
                    // flow reports back; the thread service is torn down only after that call
                    // returns.
                    gameProxy.setExitListener(poolExitListener);
                    gameProxy.exitGame(context);
                    PoolThreadService.getInstance().destroy();
                }
            });
        }else
            PoolSdkLog.logInfo("PoolSdkHelper exitGame context is null");

    }


    /**
     * 游戏扩展接口
     *
     * @param paramCustom
     * @param expansionListener
     */
    public static void expansionInterface(final String paramCustom, final PoolExpansionListener expansionListener) {
        // Unlike most feature calls, this one has no config switch check and runs whatever the
        // switch state is.
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PoolSdkLog.logInfo("[接收扩展接口参数]:"+paramCustom);
                    gameProxy.setExpansionListener(expansionListener);
                    gameProxy.expansionInterface(context, paramCustom);
                }
            });
        }else
            PoolSdkLog.logInfo("PoolSdkHelper expansionInterface context is null");

    }

    /**
     * 获取Application节点下的meta-data
     *
     * @param poolMetaName
     * @return
     */
    public static String getAndroidManifestMeta(String poolMetaName) {
        // Reads from the stored Activity, so before init or after onDestroy it is given a null
        // context.
        return PoolUtils.getManifestMeta(context, poolMetaName);
    }

    /**
     * 获取游戏大区
     *
     * @param activity 游戏Activity
     */
    public static void getAreaListAndMatches(final Activity activity) {
        PoolAreaUtils.getAreaListFromServer(activity, mCallBackListener);
    }

    /**
     * 获取channelparameter1
     *
     * @return
     */
    public static String getChannelParameter1() {
        // Uses getCpConfigByKey, a separate lookup from the getConfigByKey used by getCustomValue
        // and getGameChannelId.
        return PoolSdkConfig.getCpConfigByKey("channelparameter1");
    }

    /**
     * 获取channelparameter2
     *
     * @return
     */
    public static String getChannelParameter2() {
        return PoolSdkConfig.getCpConfigByKey("channelparameter2");
    }

    public static Activity getContext() {
        return context;
    }

    /**
     * 获取从Config文件获取Custom
     *
     * @return
     */
    public static String getCustomValue() {
        // Reads from PoolSdkConfig, which the private init fills through readPoolSdkConfigData.
        return PoolSdkConfig.getConfigByKey("custom");
    }

    /**
     * 获取从manifest获取Custom
     *
     * @param activity
     * @return 获取manifest文件中的配置
     */
    public static String getCustomValueFromManifest(Activity activity) {
        // Unlike getCustomValue, this reads the manifest meta-data of the given Activity directly
        // and needs no prior init.
        return PoolUtils.getManifestMeta(activity, "POOLSDK_CUSTOM_ID");
    }

    /**
     * 游戏渠道号
     *
     * @return
     */
    public static String getGameChannelId() {
        return PoolSdkConfig.getConfigByKey("gamechannelid");
    }

    public static String getGameChannelIdFromManifest(Activity activity) {
        return PoolUtils.getManifestMeta(activity, "POOLSDK_CHANNEL_ID");
    }

    /**
     * 获取初始化接口回调对象
     *
     * @return
     */
    public static PoolSDKCallBackListener getInitListener() {
        // Returns the listener that the public init gave to the proxy through
        // setPoolSDKCallBackListener.
        if (gameProxy != null) {
            return gameProxy.callBackListener;
        }
        return null;
    }

    /**
     * 获取登出回调对象
     *
     * @return
     */
    public static PoolLogoutListener getLogoutListener() {
        // Mirrors setLogoutCallback: with the xz switch on, the game's listener lives in
        // PoolPluginHandler rather than in the proxy.
        if (PoolPluginHandler.getInstance().getXzSwitchState() > 0) {
            return PoolPluginHandler.getInstance().getLogoutListener();
        }

        if (gameProxy != null) {

            return gameProxy.logoutListener;
        }

        return null;
    }

    /**
     * 获取服务端真实Usertype
     *
     * @return
     */
    public static String getUserType() {
        return PoolSdkConfig.getConfigByKey("usertype");
    }

    /**
     * 是否有游戏大区
     */
    public static boolean hasAreaList() {
        // Has no switch gate, unlike hasChannelCenter and hasExitDialog.
        if (gameProxy != null) {

            return gameProxy.hasAreaList();
        }
        return false;

    }

    /**
     * 是否支持渠道中心
     *
     * @return
     */
    public static boolean hasChannelCenter() {

        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return false;
        }
        if (gameProxy != null) {
            // The stored Activity is passed as is and may be null after onDestroy.
            return gameProxy.hasChannelCenter(context);
        }
        return false;
    }

    /**
     * 是否支持退出界面
     */
    public static boolean hasExitDialog() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return false;
        }
        if (gameProxy == null) {
            return false;
        }else
        return gameProxy.hasExitDialog();

    }

    /**
     * 是否含有某方法
     *
     * @param name
     * @return
     */
    public static boolean hasFunction(String name) {
        // Calls a public no-argument method with the given name and expects a Boolean back. For
        // example, hasFunction("foo") returns gameProxy.foo(). A missing method, a non-Boolean
        // result or a null result, which fails on unboxing, is logged and gives false.
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return false;
        }
        if (gameProxy != null) {
            try {
                Method method = gameProxy.getClass().getMethod(name);
                return (Boolean) method.invoke(gameProxy);
            } catch (Exception e) {
                PoolSdkLog.logException(e);

            }
        }
        return false;
    }

    /**
     * 是否支持登出
     */
    public static boolean hasLogout() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return false;
        }
        if (gameProxy != null) {
            return gameProxy.hasLogout();
        } else {
            PoolSdkLog.logError("sdk not init");
            return false;
        }
    }

    /**
     * 是否支持切换账号
     */
    public static boolean hasSwitchAccount() {
        // Returns false both when features are switched off and when the proxy is not yet set.
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return false;
        }
        if (gameProxy == null) {
            return false;
        }else
        return gameProxy.hasSwitchAccount();

    }

    /**
     * Runs on PoolThreadService through initPlugin, never on the caller's thread. The steps run in
     * a fixed order: orientation, language, config, host check, channel parameters, plugin switch
     * setup, the proxy's onCreate, then reports.
     */
    private static void init(final Activity activity) {

        // Reads context rather than activity; the public init sets context to the same Activity
        // before this runs.
        int orientation = context.getResources().getConfiguration().orientation;
        // Any other orientation value, such as undefined, leaves PoolUtils.isLandscape unchanged.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            PoolUtils.isLandscape = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            PoolUtils.isLandscape = false;
        }
        PoolUtils.AdaptMultipleLanguages(activity);
        // Config is loaded before the host check, the channel parameter fetch and the plugin
        // switch setup that follow.
        PoolSdkConfig.readPoolSdkConfigData(context);

        HostHandler.getInstance().checkHost(activity);

        gameProxy.getChannelParams();//获取渠道监测参数
        PoolReport.reportEventWithEventType("SDKinit");//监测初始化接口调用

        // Must run before the switch state is read on the next line, so the value checked below is
        // the one this call sets up.
        PoolPluginHandler.getInstance().xzSdkSwitchInit(activity);

        int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
        PoolSdkLog.logInfo("configSwitchState:" + configSwitchState);
        // Uses the same threshold as the lifecycle gates. For example, a switch of 1 still
        // forwards onCreate here while login, pay and exit features stay switched off, but a
        // switch of 2 skips it.
        if (configSwitchState <= 1) {
            // Posted to the UI thread because this method runs on the thread service; the reports
            // below may therefore run before the proxy's onCreate does.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameProxy.onCreate(context);
                }
            });
        }
        // The open-count and handler setup come before the INIT report, which is the last step.
        PoolReport.initOpenCount(activity);
        PoolReport.activeHandler();
        PoolReport.reportSDK(PoolReport.INIT);

    }


    /**
     * Public entry point. Stores the activity and listener, then shows the splash screen. The real
     * setup runs after the splash finishes, or at once when it can't be shown, and on the thread
     * service, so the init callback always arrives later, never during this call.
     */
    @SuppressLint("HandlerLeak")
    public static void init(final Activity activity, final PoolSDKCallBackListener callBackListener) {

        Log.i(PoolSdkLog.LOG_TAG, SDK_VERSION);
        // Each call replaces the stored Activity and proxy, so a second init also replaces the
        // init listener.
        context = activity;
        gameProxy = PoolProxyChannel.getInstance();
        final PoolSplashView splashView = new PoolSplashView();

        // 代理类接收sdk初始化回调
        gameProxy.setPoolSDKCallBackListener(callBackListener);
        // Kept separately for the area-list request, which does not go through the proxy.
        mCallBackListener = callBackListener;
        // Bound to the main looper, so the init callback reaches the game on the main thread even
        // though the setup that triggers it runs on the thread service.
        final Handler mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 11 is sent only while hasInit is false, and the listener may be null, in
                // which case nothing is delivered.
                if (!hasInit) {
                    if(callBackListener != null)
                            callBackListener.poolSdkCallBack(11, "初始化成功");
                }

            }
        };
        // If showing the splash throws, the error is logged and the setup runs without it.
        try {
            splashView.showSplashView(activity,
                    new PoolSplashListener() {

                        @Override
                        public void onFinish() {
                            // The setup starts only once the splash reports that it has finished.
                            initPlugin(activity, mainHandler);
                        }
                    });
        } catch (Exception e) {

            PoolSdkLog.logError("splash error:" + e.toString());
            // Same setup as the splash path, so init still completes when the splash cannot be
            // shown.
            initPlugin(activity, mainHandler);
        }

    }

    /**
     * PoolProxyChannel's onCreate runs right after init returns. When a splash is shown, that is
     * before it finishes and so before the private init has read the config.
     */
    public static void init(Activity activity, PoolSDKCallBackListener callBackListener, Bundle bundle) {
        init(activity, callBackListener);
        // This forwards the Bundle to the proxy's two-argument onCreate, a different overload from
        // the onCreate(context) that the private init later posts.
        PoolProxyChannel.getInstance().onCreate(activity, bundle);
    }

    /**
     * Queues the private init on the thread service and then messages the Handler. handleMessage
     * does not read msg.what, so the value 8 has no effect; the callback simply follows the setup.
     */
    private static void initPlugin(final Activity activity, final Handler handler) {
        PoolThreadService.getInstance().addMainTask(new Runnable() {
            @Override
            public void run() {
                PoolSdkHelper.init(activity);
                handler.sendEmptyMessage(8);
            }
        });
    }

    /**
     * 游戏调用登录
     *
     * @param paramCustom
     * @param loginListener
     */
    public static void login(final String paramCustom, final PoolLoginListener loginListener) {
        // Both reports and the H5 script load happen before any switch or context check, so they
        // run even when the login itself goes nowhere.
        PoolReport.reportEventWithEventType("openSDKLogin");//监测调用登录接口

        PoolReport.reportSDK(PoolReport.OPEN_SDK);
        PoolH5Interface.getInstance().loadJs();
        // At an xz switch of 2 or more, the channel login is skipped and the plugin logs in with
        // an empty OpenID. At exactly 1, the channel logs in first and its OpenID is handed to the
        // plugin on success.
        if (PoolPluginHandler.getInstance().getXzSwitchState() > 1) {
            PoolSdkLog.logInfo("xizhailogin");
            PoolPluginHandler.getInstance().login(context, "", paramCustom, loginListener);
            return;
        }

        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PoolSdkLog.logInfo("[接收登录自定义参数]:"+paramCustom);
                    // Wraps the game's listener so channel results are moved to the UI thread,
                    // failures are reported, and success can be routed through the plugin.
                    PoolLoginListener listener = new PoolLoginListener() {

                        @Override
                        public void onLoginFailed(final String errorMsg) {
                            // The failure reaches the game only when an Activity is still stored;
                            // the report below is sent either way.
                            if (context != null) {
                                context.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        loginListener.onLoginFailed(errorMsg);
                                    }

                                });

                            }
                            // Adds a prefix only when the message has no pipe. For example,
                            // "timeout" becomes "SDKLoginFailed|timeout", while "code|timeout" is
                            // reported as is.
                            String reportMsg = "";
                            if(!errorMsg.contains("|")){
                                reportMsg = "SDKLoginFailed|" + errorMsg;
                            }else {
                                reportMsg = errorMsg;
                            }
                            PoolReport.reportEventWithEventType(reportMsg);
                        }

                        @Override
                        public void onLoginSuccess(final PoolLoginInfo loginInfo) {
                            // The xz state is read when the channel answers, not when login was
                            // called. The plugin receives the game's original listener, so it
                            // reports the final result itself.
                            if (PoolPluginHandler.getInstance().getXzSwitchState() > 0) {
                                PoolPluginHandler.getInstance().login(context, loginInfo.getOpenID(), paramCustom, loginListener);
                            } else {
                                if (context != null) {
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loginListener.onLoginSuccess(loginInfo);
                                        }
                                    });
                                }
                            }
                        }
                    };

                    // The wrapper must be installed before login starts so the proxy's result goes
                    // through it.
                    gameProxy.setLoginListener(listener);
                    gameProxy.login(context, paramCustom);
                }
            });
        }else
            PoolSdkLog.logInfo("PoolSdkHelper login context is null");
    }

    /**
     * 登出接口
     *
     * @param activity
     */
    public static void logout(final Activity activity) {
        // With features switched off or no proxy, the call returns silently and no logout callback
        // follows.
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return;
        }
        if (gameProxy == null) {
            return;
        }
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Logs out with the Activity passed in, not the stored one; only the thread
                    // hop uses context.
                    gameProxy.logout(activity);
                }
            });
        }else
            PoolSdkLog.logInfo("PoolSdkHelper logout context is null");
    }

    /**
     * onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Lifecycle forwarding stops only at a switch above 1, so switch value 1 still reaches the
        // channel here.
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * 配置变化时执行方法
     *
     * @param newConfig
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.onConfigurationChanged(newConfig);
        }
    }

    /**
     * 生命周期相关接口, Activity被创建时需要执行
     *
     * @param activity
     * @param savedInstanceState
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        // Has no switch gate and no dependence on init: it sets the Activity and proxy itself, so
        // feature calls work after it even if init has not run yet.
        context = activity;
        gameProxy = PoolProxyChannel.getInstance();
        gameProxy.activityOnCreate(activity, savedInstanceState);
    }

    /**
     * 生命周期相关接口, Activity被摧毁时需要执行
     */
    public static void onDestroy() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        // After this both fields are null, and most calls become silent no-ops until init or
        // onCreate runs again. When the switch is above 1, the early return leaves them set.
        if (gameProxy != null) {
            gameProxy.onDestroy(context);
            context = null;
            gameProxy = null;
        }
    }

    /**
     * Activity接收新Intent时执行
     *
     * @param intent
     */
    public static void onNewIntent(Intent intent) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.onNewIntent(context, intent);
        }
    }

    /**
     * 生命周期相关接口, 失去焦点时执行
     */
    public static void onPause() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.onPause(context);
        }
    }

    /**
     * Gated on the xz switch rather than the config switch. The proxy is fetched again if it is
     * missing, so a permission result still reaches the channel after onDestroy cleared it.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PoolPluginHandler.getInstance().getXzSwitchState() > 0) {
            return;
        }
        if (gameProxy == null) {
            gameProxy = PoolProxyChannel.getInstance();
        }
        gameProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Stores the Activity first so later UI-thread calls target it.
        context = activity;
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 生命周期相关接口
     */
    public static void onRestart() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.onRestart(context);
        }
    }

    /**
     * 生命周期相关接口
     *
     * @param savedInstanceState
     */
    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * 生命周期相关接口, Focus时执行
     */
    public static void onResume() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.onResume(context);
        }
    }

    /**
     * 生命周期相关接口
     *
     * @param outState
     */
    public static void onSaveInstanceState(Bundle outState) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.onSaveInstanceState(outState);
        }
    }

    /**
     * 生命周期相关接口, 可见时执行
     */
    public static void onStart() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.onStart(context);
        }
    }

    /**
     * 生命周期相关接口, 不可见时执行
     */
    public static void onStop() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.onStop(context);
        }
    }

    /**
     * 生命周期相关接口
     *
     * @param params
     */
    public static void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.onWindowAttributesChanged(params);
        }
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 1) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * 打开渠道中心
     */
    public static void openChannelCenter() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return;
        }
        // Requires both a proxy and an Activity; without a proxy nothing is logged.
        if (gameProxy != null) {
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PoolSdkLog.logInfo("打开渠道中心");
                        gameProxy.openChannelCenter(context);
                    }
                });
            }else
                PoolSdkLog.logInfo("PoolSdkHelper openChannelCenter context is null");
        }

    }



    /**
     * 打开论坛
     */
    public static void openForum() {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return;
        }
        if(gameProxy!=null){
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PoolSdkLog.logInfo("打开论坛");
                        gameProxy.openForum(context);
                    }
                });
            }else
                PoolSdkLog.logInfo("PoolSdkHelper openForum context is null");
        }
    }

    /**
     * 分享
     * @param jsonString 分享内容
     * @param callbackFunction 分享回调cp方法
     */
    public static void openShareSDK(final String jsonString, final int callbackFunction){
        // The share itself goes through PoolSdkShare, not the proxy, yet a proxy must still be
        // present or the call is dropped.
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return;
        }
        if(gameProxy == null)
            return;
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PoolSdkShare.openShareSDK(context, jsonString, callbackFunction);
                }
            });
        }else
            PoolSdkLog.logInfo("PoolSdkHelper openShareSDK context is null");

    }

    /**
     * 调用支付，请不要在执行初始化接口前调用此接口
     *
     * @param payInfo
     * @param payListener
     */
    public static void pay(final PoolPayInfo payInfo, final PoolPayListener payListener) {
        // Pay moves to the plugin at any xz switch above 0, unlike login, which fully bypasses the
        // channel only above 1.
        if (PoolPluginHandler.getInstance().getXzSwitchState() > 0) {
            PoolPluginHandler.getInstance().pay(context, payInfo, payListener);
            return;
        }
        if (gameProxy != null) {
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each result is re-posted to the UI thread; if the Activity has been
                        // cleared by then, the result is dropped without a log.
                        PoolPayListener listener = new PoolPayListener() {
                            @Override
                            public void onPayFailed(final String paramCustom, final String errorMsg) {
                                if (context != null) {
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            payListener.onPayFailed(paramCustom, errorMsg);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onPaySuccess(final String paramCustom) {
                                if (context != null) {
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            payListener.onPaySuccess(paramCustom);
                                        }
                                    });
                                }
                            }
                        };
                        // This replaces any listener set earlier through setPayListener, so each
                        // pay call's results go only to its own payListener.
                        gameProxy.setPayListener(listener);
                        gameProxy.pay(context, payInfo);
                    }
                });
            }else
                PoolSdkLog.logInfo("PoolSdkHelper pay context is null");
        }
    }


    /**
     * 通知渠道支付成功
     * @param activity
     * @param outtradeno
     */
    public static void paymentSuccess(Activity activity, String outtradeno) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return;
        }
        if (gameProxy != null) {
            // Runs on the caller's thread, with no hop to the UI thread.
            gameProxy.paymentSuccess(activity, outtradeno);
        }
    }
    /**
     * 游戏内聊天上报
     */
    public static void reportChat(String reportType, String roleID, String roleName, String chatType, int roleLevel, String
            chatMsg, String serverID) {
        // No switch or proxy check; the event goes straight to PoolReport.
        PoolReport.reportChat(reportType, roleID, roleName, chatType, roleLevel, chatMsg, serverID);
    }
    /**
     *H5参数传递
     */
    public static void setH5GameWebView(Activity activity, WebView webView) {
        PoolH5Interface.getInstance().initGameJavaScriptInterface(activity, webView);
    }

    /**
     * 注册登出回调
     *
     * @param logoutListener
     */
    public static void setLogoutCallback(final PoolLogoutListener logoutListener) {
        // With the xz switch on, the game's listener is stored in the plugin, and the proxy
        // instead gets the plugin's own logout listener, so channel logouts pass through the
        // plugin first. If the proxy is still null here, it is not wired up and a later call is
        // needed.
        if (PoolPluginHandler.getInstance().getXzSwitchState() > 0) {
            PoolPluginHandler.getInstance().setLogoutCallback(logoutListener);
            if (gameProxy != null) {
                PoolLogoutListener pluginLogoutListener = PoolPluginHandler.getInstance().getPluginLogoutListener();
                if (pluginLogoutListener != null) {
                    gameProxy.setLogoutListener(pluginLogoutListener);
                } else {
                    PoolSdkLog.logError("xz plugin logout listener is null");
                }
            }
        } else {
            if (gameProxy != null) {
                if (context != null) {
                    // Posted to the UI thread, so the listener is installed only after this method
                    // has returned.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gameProxy.setLogoutListener(logoutListener);
                        }
                    });
                } else
                    PoolSdkLog.logInfo("PoolSdkHelper setLogoutCallback context is null");

            }
        }
    }

    /**
     * 设置大区Id
     *
     * @param activity
     * @param areaId
     */
    public static void setMatchArea(Activity activity, String areaId) {
        // Stores the area ID through PoolAreaUtils with no proxy or switch check.
        PoolAreaUtils.replaceMatchAreaFromSp(activity, areaId);
    }

    /**
     * 设置支付回调
     *
     * @param payListener
     */
    public static void setPayListener(PoolPayListener payListener) {
        // pay installs its own wrapper on every call, so a listener set here holds only until the
        // next pay.
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return;
        }
        if (gameProxy != null) {
            gameProxy.setPayListener(payListener);
        }
    }

    /**
     * 退出界面
     * @param exitDialogListener  退出界面的回调
     */
    public static void showExitDialog(final PoolExitDialogListener exitDialogListener) {

        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return;
        }
        if (gameProxy == null) {
            return;
        }
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The listener is set before the dialog opens so the proxy can report the
                    // player's choice.
                    gameProxy.setExitDialogListener(exitDialogListener);
                    gameProxy.showExitDialog(context);
                }
            });
        }else
            PoolSdkLog.logInfo("PoolSdkHelper showExitDialog context is null");

    }

    /**
     * 上报角色信息并接收上报回调
     *
     * @param roleData
     * @param poolRoleListener
     */
    public static void submitRoleData(final PoolRoleInfo roleData, final PoolRoleListener poolRoleListener) {
        // The channel submit runs only when features are on and a proxy exists, checked inside the
        // UI task. The local report and the success callback run in every case unless callType is
        // empty.
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PoolPluginHandler.getInstance().getConfigSwitchState() <= 0 && gameProxy != null) {
                        gameProxy.setRoleDataListener(poolRoleListener);
                        gameProxy.submitRoleData(context, roleData);
                    }
                    String callType = roleData.getCallType();
                    // An empty or null callType returns early, so in that case the game's listener
                    // is never called from here.
                    if (TextUtils.isEmpty(callType)) {
                        return;
                    }
                    //上报角色事件
                    if ("1".equalsIgnoreCase(callType)) {
                        // getRoleLevel must hold a decimal integer string such as "35", since
                        // Integer.valueOf throws otherwise.
                        PoolReport.reportRoleDataEvent(PoolReport.ENTERGAME, roleData.getRoleID(),
                                roleData.getRoleName(), Integer.valueOf(roleData.getRoleLevel()), roleData.getServerID(), roleData.getServerName
                                        ());
                    } else if ("3".equalsIgnoreCase(callType)) {
                        PoolReport.reportRoleDataEvent(PoolReport.ROLE_UPGRADE, roleData.getRoleID(),
                                roleData.getRoleName(), Integer.valueOf(roleData.getRoleLevel()), roleData.getServerID(), roleData
                                        .getServerName());
                    }
                    // Called with the role's custom value whether or not the channel submit ran.
                    poolRoleListener.onRoleDataSuccess(roleData.getCustom());
                }
            });
        }else
            PoolSdkLog.logInfo("PoolSdkHelper submitRoleData context is null");

    }

    /**
     * 切换账号
     */
    public static void switchAccount(final Activity activity) {
        // Unlike logout, this has no proxy check before posting.
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return;
        }
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Switches account with the Activity passed in; the stored one only selects
                    // the UI thread.
                    gameProxy.switchAccount(activity);
                }
            });
        }else
            PoolSdkLog.logInfo("PoolSdkHelper switchAccount context is null");
    }

    public static void trackEvent(Context activity, String eventName, Map<String, Object> params) {
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return;
        }
        // Each event is sent to both of the proxy's tracking methods, in this order, on the
        // caller's thread.
        if (gameProxy != null) {
            gameProxy.trackEvent(activity, eventName, params);
            //Nebula
            gameProxy.trackEventToNebula(activity, eventName, params);
        }
    }

    /**
     * 实名认证
     * @param activity
     */
    public static String verifyRealName(Activity activity) {
        // An empty string stands for no result, both when features are switched off and when no
        // proxy exists.
        if (PoolPluginHandler.getInstance().getConfigSwitchState() > 0) {
            return "";
        }
        if (gameProxy != null)
            return gameProxy.verifyRealName(activity);
        return "";

    }
}
