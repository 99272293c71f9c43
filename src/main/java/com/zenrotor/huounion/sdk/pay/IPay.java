package com.zenrotor.huounion.sdk.pay;

/**
 * The channel's pay plugin.
 */
public interface IPay {
    /** Pays the order; sdkToken is what the server gave the channel for this payment. */
    void pay(PayInfoWrapper payInfoWrapper, String sdkToken);

    boolean isSupportMethod(String method);
}
