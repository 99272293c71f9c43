package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/**
 * Carries the channel's init and exit results to the game's callback.
 */
public class HuoUnionAppFetcher {

    public static void onResult(int code, String msg) {
        HuoUnionSDK.getInstance().getCallback().onInitResult(code, msg);
    }

    public static void onExistResult(int result) {
        HuoUnionSDK.getInstance().getCallback().onExitGameResult(result);
    }
}
