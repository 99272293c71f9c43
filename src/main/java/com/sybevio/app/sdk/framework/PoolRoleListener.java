/*
 * Single-method callback for a successful role report, handed one String.
 */
package com.sybevio.app.sdk.framework;

public interface PoolRoleListener {
    void onRoleDataSuccess(String paramCustom);
}
