/*
 * Implements IUser by forwarding each call to the ChannelSDK singleton. appInit passes the
 * Application through, init goes to sdkInitWrapper, login goes to sdkLogin, and the role event is
 * passed on as is.
 */
package com.zenrotor.huounion.xiaomi;

import android.app.Application;

import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;

/**
 * The channel's user plugin (the SDK params name it): hands each call to {@link ChannelSDK}.
 */
public class ChannelUser implements IUser {

    @Override
    public void appInit(Application application) {
        ChannelSDK.getInstance().appInit(application);
    }

    @Override
    public void init() {
        ChannelSDK.getInstance().sdkInitWrapper();
    }

    @Override
    public void login() {
        ChannelSDK.getInstance().sdkLogin();
    }

    @Override
    public void logout() {
        ChannelSDK.getInstance().logout();
    }

    @Override
    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        // The same HuoUnionUserInfo object the game built is handed on, not a copy.
        ChannelSDK.getInstance().submitRoleEvent(userInfo);
    }

    @Override
    public void showFloatButton() {
        ChannelSDK.getInstance().showFloatButton();
    }

    @Override
    public void hideFloatButton() {
        ChannelSDK.getInstance().hideFloatButton();
    }
}
