/*
 * Callback with a single no-argument method for the account-logout event.
 */
package com.belvenor.jqgamesdk.result;

/**
 * 切换账号监听：当前账号已登出
 */
public interface SwitchAccountListener {

    void onLogout();
}
