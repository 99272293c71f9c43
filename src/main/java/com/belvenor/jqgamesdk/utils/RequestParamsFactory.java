/*
 * Builds the String-to-String parameter maps for server requests in three layers. commonParams
 * adds the app, channel, ad and version settings from AppConfig plus a millisecond timestamp.
 * userParams adds a uid and the current token. orderParams adds every PaymentInfo field. Each
 * public builder starts from one layer and adds its own keys. The put helper turns a null into an
 * empty string, and every call returns a new map.
 */
package com.belvenor.jqgamesdk.utils;

import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 */
public class RequestParamsFactory {

    /**
     * Shared lazy instance created by the synchronized getInstance. ParamsUtils.getInstance()
     * resolves to this same static method and returns this same RequestParamsFactory.
     */
    private static RequestParamsFactory sInstance;

    protected RequestParamsFactory() {
    }

    public static synchronized RequestParamsFactory getInstance() {
        if (sInstance == null) {
            sInstance = new RequestParamsFactory();
        }
        return sInstance;
    }

    private static void put(Map<String, String> params, String key, String value) {
        // Example: an unset remark is sent as remark="", so the map never holds a null value.
        params.put(key, value == null ? "" : value);
    }

    /**
     * 公共参数
     */
    private Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        put(params, "appId", AppConfig.APP_ID);
        put(params, "channelId", AppConfig.CHANNEL_ID);
        put(params, "adId", AppConfig.AD_ID);
        put(params, "adFlag", AppConfig.AD_FLAG);
        put(params, "sdkVersion", AppConfig.JQ_GAME_SDK_VERSION_CODE);
        put(params, "gameVersion", AppConfig.GAME_VERSION);
        // The current time in milliseconds as a decimal string, taken anew for each map.
        put(params, "timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /**
     * 当前账号的请求参数
     */
    private Map<String, String> userParams(String uid) {
        Map<String, String> params = commonParams();
        put(params, "uid", uid);
        // The token always comes from AppConfig.sCurrentToken, whatever uid the caller passes.
        put(params, "token", AppConfig.sCurrentToken);
        return params;
    }

    /**
     * 订单参数
     */
    private Map<String, String> orderParams(PaymentInfo paymentInfo) {
        // The uid is taken from the order itself rather than from AppConfig.sCurrentUid. None of
        // the order keys repeat a common or user key, so nothing is overwritten.
        Map<String, String> params = userParams(paymentInfo.getUid());
        put(params, "cpBillNo", paymentInfo.getCpBillNo());
        put(params, "orderAmount", paymentInfo.getOrderAmount());
        put(params, "subject", paymentInfo.getSubject());
        put(params, "productId", paymentInfo.getProductId());
        put(params, "serverId", paymentInfo.getServerId());
        put(params, "serverName", paymentInfo.getServerName());
        put(params, "roleId", paymentInfo.getRoleId());
        put(params, "roleName", paymentInfo.getRoleName());
        put(params, "roleLevel", paymentInfo.getRoleLevel());
        put(params, "partyName", paymentInfo.getPartyName());
        put(params, "extraInfo", paymentInfo.getExtraInfo());
        put(params, "remark", paymentInfo.getRemark());
        return params;
    }

    /**
     * 融合登录：渠道用户id和会话
     */
    public Map<String, String> generateFusionLoginParams(String userId, String sessionId) {
        // Adds userId and sessionId to the common keys, without a uid or token.
        Map<String, String> params = commonParams();
        put(params, "userId", userId);
        put(params, "sessionId", sessionId);
        return params;
    }

    /**
     * This builder and the WeChat, Alipay and platform-currency builders below return identical
     * maps for the same PaymentInfo.
     */
    public Map<String, String> generateAddOrderParams(PaymentInfo paymentInfo) {
        return orderParams(paymentInfo);
    }

    public Map<String, String> generatePayCheckParams(String uid) {
        return userParams(uid);
    }

    public Map<String, String> buildWechatPayParams(PaymentInfo paymentInfo) {
        return orderParams(paymentInfo);
    }

    public Map<String, String> buildAlipayParams(PaymentInfo paymentInfo) {
        return orderParams(paymentInfo);
    }

    public Map<String, String> buildDeductPlatformCurrencyParams(PaymentInfo paymentInfo) {
        return orderParams(paymentInfo);
    }

    public Map<String, String> buildPlatformBalanceParams(String uid) {
        return userParams(uid);
    }

    /**
     * 用户上线 / 下线
     */
    public Map<String, String> generateUserBehaviorParams(boolean online) {
        // Example: online=true gives behavior=online together with the common keys, the uid from
        // AppConfig.sCurrentUid and the current token.
        Map<String, String> params = userParams(AppConfig.sCurrentUid);
        put(params, "behavior", online ? "online" : "offline");
        return params;
    }

    /**
     * 实名认证：姓名和身份证号
     */
    public Map<String, String> generateRealNameParams(String realName, String idNumber) {
        // The real name and id number are added as given. Trimming and the empty check happen in
        // the caller's dialog.
        Map<String, String> params = userParams(AppConfig.sCurrentUid);
        put(params, "realName", realName);
        put(params, "idNumber", idNumber);
        return params;
    }

    public Map<String, String> generateCheckRealNameParams(String loginName) {
        // Only the common keys plus loginName, without a uid or token.
        Map<String, String> params = commonParams();
        put(params, "loginName", loginName);
        return params;
    }

    public Map<String, String> generateRegisterParams() {
        return commonParams();
    }
}
