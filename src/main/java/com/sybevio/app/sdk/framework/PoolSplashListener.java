/*
 * Callback for the splash step, called once the splash finishes or is skipped.
 */
package com.sybevio.app.sdk.framework;

public interface PoolSplashListener {
    void onFinish();
}
