/*
 * Receives a login that has passed PoolLoginChecker, or the failure message.
 */
package com.sybevio.app.sdk.framework;

public interface PoolLoginListener {
    void onLoginSuccess(PoolLoginInfo loginInfo);

    void onLoginFailed(String errorMsg);
}
