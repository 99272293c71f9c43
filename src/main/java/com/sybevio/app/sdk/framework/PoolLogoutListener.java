/*
 * Called once the channel has finished logging the user out.
 */
package com.sybevio.app.sdk.framework;

public interface PoolLogoutListener {
    void onLogoutSuccess();
}
