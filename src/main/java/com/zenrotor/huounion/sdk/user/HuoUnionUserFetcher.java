package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.util.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries the channel's account, logout and role results to the game's callback. A channel account
 * becomes the game's {@link UserToken} through the server; the token and the last role event stay
 * here for the payments of this session.
 */
public class HuoUnionUserFetcher {
    private static UserToken userToken;
    private static HuoUnionUserInfo roleInfo;

    public static UserToken getUserToken() {
        return userToken;
    }

    public static HuoUnionUserInfo getRoleInfo() {
        return roleInfo;
    }

    public static void setRoleInfo(HuoUnionUserInfo userInfo) {
        roleInfo = userInfo;
    }

    /**
     * Asks the server for the game's account of this channel account.
     */
    public static void accountSuccess(Mem mem) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", HuoUnionSDK.getInstance().getSDKParams().getString("app_id"));
        params.put("sdk_mem_id", mem.getSdkMemId());
        params.put("sdk_token", mem.getSdkToken());
        params.put("username", mem.getHUsername());
        HuoUnionSDK.getInstance().post("user/token", params, new HuoUnionSDK.PostCallback() {
            @Override
            public void onAnswer(JSONObject json) {
                if (json == null || json.optInt("status") != 1) {
                    accountResult(-1, json == null ? "网络错误" : json.optString("msg"), false);
                    return;
                }
                UserToken token = new UserToken();
                token.cp_mem_id = json.optString("cp_mem_id");
                token.cp_user_token = json.optString("cp_user_token");
                userToken = token;
                HuoUnionSDK.getInstance().getCallback().onLoginSuccess(token);
            }
        });
    }

    public static void accountResult(int code, String msg, boolean isSwitchAccount) {
        LogUtils.i("account result " + code + " " + msg + (isSwitchAccount ? " (switch account)" : ""));
        HuoUnionSDK.getInstance().getCallback().onLoginFail(code, msg);
    }

    /** code 1: account switched; 0: logged out; -1: logout failed. */
    public static void onLogoutFinished(int code) {
        if (code != -1) {
            userToken = null;
        }
        HuoUnionSDK.getInstance().getCallback().onLogoutFinished(code);
    }

    public static void onSubmitRoleEventResult(int code, String msg) {
        HuoUnionSDK.getInstance().getCallback().submitRoleEventResult(code, msg);
    }
}
