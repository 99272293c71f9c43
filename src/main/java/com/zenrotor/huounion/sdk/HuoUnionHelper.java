package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.pay.AojunshuoOrder;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.plugin.PluginFactory;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.IUser;
import com.zenrotor.huounion.sdk.util.SDKParams;

/**
 * The HuoUnion API the game calls. {@link #initApplication} runs at the app's start, {@link #init}
 * in the game activity; every result reaches the callback that init got.
 */
public class HuoUnionHelper {
    private static final HuoUnionHelper instance = new HuoUnionHelper();

    private IUser userPlugin;

    public static HuoUnionHelper getInstance() {
        return instance;
    }

    /**
     * App start: loads the SDK params and runs the channel's app init.
     */
    public void initApplication(Application application) {
        HuoUnionSDK.getInstance().setSDKParams(new SDKParams(application));
        userPlugin = (IUser) PluginFactory.getInstance().getPlugin(1);
        userPlugin.appInit(application);
    }

    /**
     * Inits the channel in the game activity; the result comes to {@code onInitResult}. The channel
     * takes no orientation.
     */
    public void init(Activity activity, IHuoUnionSDKCallback callback, int orientation) {
        HuoUnionSDK.getInstance().setContext(activity);
        HuoUnionSDK.getInstance().setCallback(callback);
        AojunshuoOrder.getInstance().init();
        userPlugin.init();
    }

    public void login() {
        userPlugin.login();
    }

    public void logout() {
        userPlugin.logout();
    }

    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        HuoUnionUserFetcher.setRoleInfo(userInfo);
        userPlugin.submitRoleEvent(userInfo);
    }

    public void pay(Order order) {
        AojunshuoOrder.getInstance().pay(order);
    }

    public void showFloatButton() {
        userPlugin.showFloatButton();
    }

    public void hideFloatButton() {
        userPlugin.hideFloatButton();
    }

    /**
     * The SDK's own exit dialog, for a channel without one; leaving reports exit result 1.
     */
    public void showDefaultExitUI() {
        new AlertDialog.Builder(HuoUnionSDK.getInstance().getContext())
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HuoUnionAppFetcher.onExistResult(1);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void killGame(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }

    /**
     * Hands the back press to the channel (its exit flow); false when no channel took it.
     */
    public boolean onBackPressed() {
        IActivityListener listener = HuoUnionSDK.getInstance().getActivityListener();
        return listener != null && listener.onBackPressed();
    }

    public void onRestart() {
        IActivityListener listener = HuoUnionSDK.getInstance().getActivityListener();
        if (listener != null) {
            listener.onRestart();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IActivityListener listener = HuoUnionSDK.getInstance().getActivityListener();
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        IActivityListener listener = HuoUnionSDK.getInstance().getActivityListener();
        if (listener != null) {
            listener.onNewIntent(intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IActivityListener listener = HuoUnionSDK.getInstance().getActivityListener();
        if (listener != null) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
