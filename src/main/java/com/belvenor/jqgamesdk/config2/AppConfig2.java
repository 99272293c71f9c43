package com.belvenor.jqgamesdk.config2;

import com.belvenor.jqgamesdk.utils.AppInfoProvider;

import java.util.List;

public class AppConfig2 {
    public static final String appKey = AppInfoProvider.getInstance().getAppKey();
    public static final String appSecret = AppInfoProvider.getInstance().getAppSecret();
    public static final String cpId = AppInfoProvider.getInstance().getCpId();
    public static final String channelId = AppInfoProvider.getInstance().getChannelId();
    public static final String packageName = AppInfoProvider.getInstance().getPackageName();
    public static final String buildTag = AppInfoProvider.getInstance().getVersionName() + "_" + AppInfoProvider.getInstance().getVersionCode();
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
    public static boolean initDone = false;
    public static boolean exitConfirmed = false;
    public static int retryCount = 0;
    public static String serverUrl = "";
    public static String payUrl = "";
    public static String noticeUrl = "";
    public static String logUrl = "";
}
