/*
 * Receives the outcome of a payment made through the channel.
 */
package com.sybevio.app.sdk.framework;

public interface PoolPayListener {
    void onPaySuccess(String paramCustom);

    void onPayFailed(String paramCustom, String errorMsg);
}
