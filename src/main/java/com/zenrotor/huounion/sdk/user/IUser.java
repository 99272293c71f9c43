package com.zenrotor.huounion.sdk.user;

import android.app.Application;

/**
 * The channel's user plugin: the channel's app and SDK init, login, logout, role events and float
 * button.
 */
public interface IUser {
    void appInit(Application application);

    void init();

    void login();

    void logout();

    void submitRoleEvent(HuoUnionUserInfo userInfo);

    void showFloatButton();

    void hideFloatButton();
}
