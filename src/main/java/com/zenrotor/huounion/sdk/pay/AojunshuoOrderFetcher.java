package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.util.LogUtils;

/**
 * Carries the payment results to the game's callback.
 */
public class AojunshuoOrderFetcher {

    /** code 0: cancelled; -1: failed. */
    public static void onChannelPayResult(int code, String msg) {
        HuoUnionSDK.getInstance().getCallback().onPayFail(code, msg);
    }

    public static void onChannelPaySuccess(String orderId) {
        LogUtils.i("pay success, order " + orderId);
        HuoUnionSDK.getInstance().getCallback().onPaySuccess();
    }
}
