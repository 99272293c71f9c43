/*
 * Adapts MiCommplatform to HuoUnion's init, login, pay, role report, exit and activity lifecycle
 * calls, and reports each outcome through the HuoUnion fetcher classes. Initialization has two
 * phases. appInit starts MiCommplatform.Init with app_id and app_key from SDKParams, and
 * sdkInitWrapper registers this object as the activity listener and then calls sdkInit. The shared
 * fields isAppInit, appInitCode and isInitWaiting let the init result be reported by whichever
 * phase finishes last. Most entry points first fetch the current Activity from HuoUnionSDK and
 * stop with a failure result when it is null. Channel result codes are mapped to HuoUnion codes in
 * the switch statements inside pay and sdkLogin.
 */
package com.zenrotor.huounion.xiaomi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.app.ToastUtils;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.AojunshuoOrderFetcher;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.PhoneUtil;
import com.zenrotor.huounion.sdk.util.SDKParams;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * sdkInitWrapper registers this object with HuoUnionSDK as its IActivityListener, so the lifecycle
 * overrides below are the receiving end.
 */
public class ChannelSDK implements IActivityListener {
    public static class SingletonHolder {
        /**
         * One shared instance, created when the holder class initializes. The init flags below
         * live on it, so appInit and sdkInitWrapper must run on this same object.
         */
        private static ChannelSDK instance = new ChannelSDK();
    }

    public static ChannelSDK getInstance() {
        return SingletonHolder.instance;
    }

    private boolean isSwitchAccount = false;//默认是登录接口，不是切换帐号接口
    private boolean isAppInit = false;  //是否appInit初始化
    private int appInitCode = -1;  //appInit初始化结果，0为成功
    private boolean isInitWaiting = false;  //sdkInit是否在等appInit的结果
    /**
     * Set by appInit from SDKParams. It keeps the reset value when params is null.
     */
    private String appId = "";


    /**
     * sdk初始化
     */
    private void sdkInit() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        // With no activity, failure is reported at once and onUserAgreed is never called.
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        try {
            // Runs before the result is decided, so it happens even when appInit is still pending.
            MiCommplatform.getInstance().onUserAgreed(activity);
            // isAppInit turns true only when appInit() has finished. Before that, the result waits
            // for finishInitProcess, and then follows the channel's init code.
            if (!isAppInit) {
                isInitWaiting = true;
            } else if (appInitCode == 0) {
                HuoUnionAppFetcher.onResult(1, "初始化成功");
            } else {
                HuoUnionAppFetcher.onResult(-1, "初始化失败");
            }
        } catch (Exception e) {
            LogUtils.e("sdk_xiaomi sdkInit Exception:" + e.getMessage());
            e.printStackTrace();
            // A throw from onUserAgreed counts as init failure, even if appInit succeeded.
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
        }
    }


    /**
     * 程序初始化
     */
    public void appInit(Application application) {
        SDKParams params = HuoUnionSDK.getInstance().getSDKParams();
        String appKey = "";
        appId = "";

        // When params is null, Init still runs, using the reset values of appId and appKey.
        if (params != null) {
            appId = params.getString("app_id");
            appKey = params.getString("app_key");
            LogUtils.i("sdk_xiaomi xiaomi param\nappId:" + appId);
        }

        try {
            MiAppInfo appInfo = new MiAppInfo();
            appInfo.setAppId(appId);
            appInfo.setAppKey(appKey);
            // Init completes asynchronously: the result comes back in finishInitProcess, which
            // forwards the code to onAppInitFinished.
            MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {
                @Override
                public void onMiSplashEnd() {
                    LogUtils.e("onMiSplashEnd");
                }

                @Override
                public void finishInitProcess(List<String> pkgList, int code) {
                    if (pkgList != null) {
                        LogUtils.i("sdk_xiaomi appInit finishInitProcess:" + pkgList.toString() + ",code" + code);
                    } else {
                        LogUtils.i("sdk_xiaomi appInit finishInitProcess:" + "code" + code);
                    }
                    // Example: if sdkInit already ran and set isInitWaiting, code 0 here leads to
                    // onResult(1, "初始化成功").
                    onAppInitFinished(code);
                }
            });
        } catch (Exception e) {
            LogUtils.e("sdk_xiaomi appInit Exception:" + e.getMessage());
            e.printStackTrace();
            // Treating a throw from Init as code -1 still marks appInit finished, so a waiting or
            // later sdkInit gets a failure result instead of waiting for ever.
            onAppInitFinished(-1);
        }
    }

    /**
     * appInit结束：记下结果，并回应在等它的sdkInit
     */
    private void onAppInitFinished(int code) {
        // Code and flag are stored first, so any sdkInit call after this point reports directly
        // from appInitCode.
        appInitCode = code;
        isAppInit = true;
        if (isInitWaiting) {
            // Cleared before reporting, so a second finish call does not report again to the same
            // waiting sdkInit.
            isInitWaiting = false;
            HuoUnionAppFetcher.onResult(code == 0 ? 1 : -1, code == 0 ? "初始化成功" : "初始化失败");
        }
    }

    /**
     * 退出游戏
     */
    public void exitGame() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only code 10001 sends onExistResult(1). Any other code is only logged, and no
                // exit result is sent.
                if (10001 == code) {
                    LogUtils.i("sdk_xiaomi exitGame ExitSuccess code:" + code);
                    HuoUnionAppFetcher.onExistResult(1);
                } else {
                    LogUtils.e("sdk_xiaomi exitGame 取消退出 code:" + code);
                }
            }
        });
    }

    /*
     * 隐藏浮标就
     */
    public void hideFloatButton() {
    }


    /**
     * 登出
     */
    public void logout() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionUserFetcher.onLogoutFinished(-1);
            return;
        }
        // Reports logout success at once without calling MiCommplatform. Failure (-1) comes only
        // from a missing activity.
        HuoUnionUserFetcher.onLogoutFinished(0);
    }

    /**
     * 处理activity的销毁
     */
    @Override
    public void onDestroy() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }
        // Called only while HuoUnionSDK still returns an activity.
        MiCommplatform.getInstance().onMainActivityDestory();
    }


    /**
     * 处理物理按钮
     */
    @Override
    public boolean onBackPressed() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return false;
        }
        // Pressing back opens the channel exit flow. The method returns true after starting it,
        // and false when there is no activity.
        exitGame();
        return true;
    }


    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.i("onRequestPermissionsResult requestCode=" + requestCode);
    }

    /**
     * 支付
     */
    public void pay(final PayInfoWrapper payInfoWrapper, String accessToken, UserToken userToken) {
        LogUtils.i("sdk_xiaomi pay");
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            // A missing activity is reported through HuoUnionAppFetcher as an init failure, not
            // through the pay result callback.
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        try {
            // accessToken carries the pay parameters as a JSON string. An empty value ends the pay
            // with -1 before any parsing.
            if (TextUtils.isEmpty(accessToken)) {
                AojunshuoOrderFetcher.onChannelPayResult(-1, "获取支付参数失败");
                return;
            }
            // Captured for the success callback. The order id sent to the channel comes from the
            // JSON "cpOrderId" key instead.
            final String cpOrderId = payInfoWrapper.orderInfo.getOrderId();
            // Malformed JSON throws JSONException, which the catch below reports as "支付失败".
            JSONObject jsonObject = new JSONObject(accessToken);
            Bundle bundle = new Bundle();
            // optString yields an empty string for missing keys, so absent role fields do not stop
            // the pay.
            bundle.putString("balance", jsonObject.optString("balance"));        // 用户游戏币余额
            bundle.putString("partyName", jsonObject.optString("partyName"));        // 用户所属帮派
            bundle.putString("roleId", jsonObject.optString("roleId"));        //游戏中的用户角色id
            bundle.putString("roleName", jsonObject.optString("roleName"));        //游戏中的用户角色名称
            // The bundle key "lv" is filled from the JSON key "roleLv".
            bundle.putString("lv", jsonObject.optString("roleLv"));        //游戏中的用户角色等级
            bundle.putString("vip", jsonObject.optString("vip"));        //游戏中的用户VIP等级
            bundle.putString("serverName", jsonObject.optString("serverName"));//游戏中的用户所属服务器


            MiBuyInfo miBuyInfo = new MiBuyInfo();

            miBuyInfo.setCpOrderId(jsonObject.optString("cpOrderId"));
            miBuyInfo.setCpUserInfo(jsonObject.optString("cpUserInfo"));
            // Unlike optString, getInt throws when "count" or "amount" is missing or not an
            // integer, which aborts the pay through the catch.
            miBuyInfo.setCount(jsonObject.getInt("count"));
            miBuyInfo.setAmount(jsonObject.getInt("amount"));
            miBuyInfo.setExtraInfo(bundle);

            LogUtils.i("sdk_xiaomi pay param\n"
                    + "cpOrderId:" + miBuyInfo.getCpOrderId() + ",cpUserInfo:" + miBuyInfo.getCpUserInfo()
                    + ",count:" + miBuyInfo.getCount() + ",amount:" + miBuyInfo.getAmount()
                    + ",roleId" + bundle.getString("roleId") + ",roleName" + bundle.getString("roleName")
                    + ",lv" + bundle.getString("lv") + ",serverName" + bundle.getString("serverName")
                    + ",balance" + bundle.getString("balance") + ",vip" + bundle.getString("vip") + ",partyName" + bundle.getString("partyName"));

            MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
                @Override
                public void finishPayProcess(int code) {
                    // Mapping: -102 reports -1 and starts a fresh login, -18006 only shows a toast
                    // and sends no result, -18004 and -12 report 0 (cancel), 0 reports success
                    // with the order id taken from orderInfo, and every other code reports -1.
                    switch (code) {
                        case -102://重新登录
                            AojunshuoOrderFetcher.onChannelPayResult(-1, "需要重新登录");
                            // Called after the failure result has been reported, so the pay flow
                            // is closed before login begins.
                            sdkLogin();
                            break;
                        case -18006:
                            ToastUtils.show("已经启动支付了……");
                            break;
                        case -18004:
                        case -12:
                            LogUtils.i("sdk_xiaomi pay PAY_CANCEL code" + code);
                            AojunshuoOrderFetcher.onChannelPayResult(0, "取消支付");
                            break;
                        case 0:
                            LogUtils.i("sdk_xiaomi pay onSuccess:" + cpOrderId);
                            AojunshuoOrderFetcher.onChannelPaySuccess(cpOrderId);
                            break;
                        default:
                            LogUtils.i("sdk_xiaomi pay PAY_ERROR code" + code);
                            AojunshuoOrderFetcher.onChannelPayResult(-1, "支付失败");
                            break;
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.i("sdk_xiaomi pay Exception errorMsg:" + e.getMessage());
            e.printStackTrace();
            AojunshuoOrderFetcher.onChannelPayResult(-1, "支付失败");
        }
    }

    /**
     * 初始化SDK封装
     */
    public void sdkInitWrapper() {
        // Registering comes before sdkInit, so lifecycle events reach this object even if init
        // fails.
        HuoUnionSDK.getInstance().setActivityListener(this);
        sdkInit();
    }

    /**
     * SDK登录
     */
    public void sdkLogin() {
        LogUtils.i("sdk_xiaomi on sdkLogin");
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }

        // The network check runs before miLogin. Failure is reported with the current
        // isSwitchAccount value.
        if (!PhoneUtil.isNetworkAvailable()) {
            HuoUnionUserFetcher.accountResult(-1, "网络不给力", isSwitchAccount);
            return;
        }

        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                LogUtils.e("finishLoginProcess_code:" + code);
                // Mapping: 0 builds a Mem from the account uid, session id and nickname; -12
                // reports cancel (0); -50, -104 and -103 report logout results 1, 0 and -1; -18006
                // only shows a toast; every other code reports -1.
                switch (code) {
                    case 0:// 登录成功
                        Mem mem = new Mem();
                        mem.setSdkMemId(accountInfo.getUid());
                        mem.setSdkToken(accountInfo.getSessionId());
                        mem.setHUsername(accountInfo.getNikename());
                        HuoUnionUserFetcher.accountSuccess(mem);
                        break;
                    case -12:// 取消登录
                        LogUtils.e("sdk_xiaomi LOGIN_ERROR_CANCEL 登录取消" + " errorMsg" + accountInfo.toString() + ",code" + code);
                        HuoUnionUserFetcher.accountResult(0, "登录取消", isSwitchAccount);
                        break;
                    case -50://切换账号
                        LogUtils.e("sdk_xiaomi LOGIN_LOGOUT 切换账号" + " errorMsg" + accountInfo.toString() + ",code" + code);
                        HuoUnionUserFetcher.onLogoutFinished(1);
                        break;
                    case -104://退出登录
                        LogUtils.e("sdk_xiaomi LOGIN_LOGOUT 登出" + " errorMsg" + accountInfo.toString() + ",code" + code);
                        HuoUnionUserFetcher.onLogoutFinished(0);
                        break;
                    case -103://登出失败
                        LogUtils.e("sdk_xiaomi LOGIN_LOGOUT 登出失败" + " errorMsg" + accountInfo.toString() + ",code" + code);
                        HuoUnionUserFetcher.onLogoutFinished(-1);
                        break;
                    case -18006://登录启动
                        // The toast is posted through runOnMainThread, and no login result is sent
                        // for this code.
                        HuoUnionSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("正在启动登录中……");
                            }
                        });
                        break;
                    default:// 登录失败
                        LogUtils.e("finishLoginProcess error: " + code);
                        LogUtils.e("sdk_xiaomi LOGIN_ERROR 登录失败" + " errorMsg" + accountInfo.toString() + ",code" + code);
                        HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
                        break;
                }
            }
        });
    }

    /**
     * 切换账号
     */
    public void setSwitchAccount(boolean isSwitchAccount) {
        // Passed to every accountResult call, which logs it with the result. It keeps its value
        // until changed.
        this.isSwitchAccount = isSwitchAccount;
    }

    /**
     * SDK切换账号
     */
    public void switchAccount() {
        LogUtils.i("sdk_xiaomi on switchAccount");
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        // Beyond the activity and network checks, nothing here calls MiCommplatform. When the
        // network is down, a failure is reported with isSwitchAccount.
        if (!PhoneUtil.isNetworkAvailable()) {
            HuoUnionUserFetcher.accountResult(-1, "网络不给力", isSwitchAccount);
        }
    }

    /**
     * 设置个人中心
     */
    public void showAccountCenter() {
        // Delegates to showFloatButton, whose body is empty.
        showFloatButton();
    }

    /*
     * 打开浮标
     */
    public void showFloatButton() {
    }

    /**
     * 提交用户数据
     */
    public void submitRoleEvent(HuoUnionUserInfo roleModel) {
        LogUtils.i("sdk_xiaomi submitRoleEvent");
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        RoleData roleData = new RoleData();
        // The role level is converted to a String. The zone id and zone name reuse the server id
        // and server name.
        roleData.setLevel(String.valueOf(roleModel.getRoleLevel()));
        roleData.setRoleId(roleModel.getRoleId());
        roleData.setRoleName(roleModel.getRoleName());
        roleData.setServerId(roleModel.getServerId());
        roleData.setServerName(roleModel.getServerName());
        roleData.setZoneId(roleModel.getServerId());
        roleData.setZoneName(roleModel.getServerName());
        LogUtils.i("sdk_xiaomi submitRoleEvent param\n" + roleData.toString());
        try {
            MiCommplatform.getInstance().submitRoleData(activity, roleData);
            // Success is reported as soon as submitRoleData returns. On an exception it is only
            // logged, and no result is sent.
            HuoUnionUserFetcher.onSubmitRoleEventResult(1, "提交成功");
        } catch (Exception e) {
            LogUtils.i("sdk_xiaomi submitRoleEvent Exception errorMsg:" + e.getMessage());
            e.printStackTrace();
        }
    }


}
