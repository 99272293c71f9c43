package com.zenrotor.huounion.sdk.plugin;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

/**
 * The game's callback for every HuoUnion result; given to {@code HuoUnionHelper.init}.
 */
public interface IHuoUnionSDKCallback {
    /** code 1: success; 0 or -1: failure. */
    void onInitResult(int code, String msg);

    void submitRoleEventResult(int code, String msg);

    void onLoginSuccess(UserToken userToken);

    void onLoginFail(int code, String msg);

    /** code 1: account switched; 0: logged out; -1: logout failed. */
    void onLogoutFinished(int code);

    void onPaySuccess();

    /** code 0: cancelled; -1: failed. */
    void onPayFail(int code, String msg);

    /** result 1: exit; 0: stay; -1: the channel has no exit screen. */
    void onExitGameResult(int result);
}
