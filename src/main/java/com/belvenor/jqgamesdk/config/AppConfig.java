/*
 * Process-wide settings. The final fields are filled once from AppInfoUtils when the class is
 * first loaded. The mutable static fields hold device ids, account state and server addresses that
 * other classes read and write directly, without any synchronization.
 */
package com.belvenor.jqgamesdk.config;

import com.belvenor.jqgamesdk.utils.AppInfoUtils;

import java.util.List;

/**
 * 全局变量
 */
public class AppConfig {

    /**
     * 应用信息
     */
    public static final String APP_ID = AppInfoUtils.getInstance().getAppId();//应用id
    /**
     * CHANNEL_ID and channelId further down call the same getter, so both hold the same value.
     */
    public static final String CHANNEL_ID = AppInfoUtils.getInstance().getChannelId();//渠道id
    public static final String AD_ID = AppInfoUtils.getInstance().getAdId();//广告id
    public static final String AD_FLAG = AppInfoUtils.getInstance().getAdFlag();//标志位
    public static final String JQ_GAME_SDK_VERSION_CODE = AppInfoUtils.getInstance().getJqGameSdkVersionCode();//SDK版本号
    /**
     * Built as versionCode_versionName: code 3 with name "b2" gives "3_b2". buildTag below uses
     * the reverse order, "b2_3".
     */
    public static final String GAME_VERSION = AppInfoUtils.getInstance().getVersionCode() + "_" + AppInfoUtils.getInstance().getVersionName();//游戏版本号
    /**
     * These start as null and are filled in at run time by other code.
     */
    public static String sImei;//IMEI
    public static String sOaId;//OaId
    public static String sAndroidId;//Android ID
    /**
     * FusionSdk sets the token and account when a login succeeds, and resets the uid, token and
     * account to empty strings on logout or failure.
     */
    public static String sCurrentUid;//当前userId
    public static String sCurrentToken;//当前账号Token
    public static String sCurrentAccount;//当前账号名称
    /**
     * These start as empty strings rather than null, so concatenating them before they are set
     * yields no "null" text.
     */
    public static String sCustomerServerPhone = "";//客服电话
    public static String sCustomerServerQq = "";//客服QQ
    public static boolean sIsFloatDisable = false;//是否屏蔽掉悬浮球
    public static List<String> sLoggedinJqAccounts = null;//已登录的账号
    public static final String appKey = AppInfoUtils.getInstance().getAppKey();
    public static final String appSecret = AppInfoUtils.getInstance().getAppSecret();
    public static final String cpId = AppInfoUtils.getInstance().getCpId();
    public static final String channelId = AppInfoUtils.getInstance().getChannelId();
    public static final String packageName = AppInfoUtils.getInstance().getPackageName();
    public static final String buildTag = AppInfoUtils.getInstance().getVersionName() + "_" + AppInfoUtils.getInstance().getVersionCode();
    public static String loginUid;

    public static String loginToken;
    public static String loginType;
    public static String loginAccount;
    public static String loginPassword;
    public static String loginPhone;
    public static String userName = "";
    public static String userPassword = "";
    public static String sessionId;
    public static String userPhone = "";
    public static String userToken = "";
    public static boolean loggedIn = false;
    public static List<String> whiteList = null;
    public static String lastOrderId = "";
    public static boolean debugMode = false;
    public static boolean realNameAuthed = false;
    public static boolean adult = false;
    public static int retryCount = 0;
    public static String serverUrl = "";
    public static String payUrl = "";
    public static String noticeUrl = "";
    public static String logUrl = "";

}
