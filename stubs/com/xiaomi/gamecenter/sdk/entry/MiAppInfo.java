package com.xiaomi.gamecenter.sdk.entry;

/** Part of the channel SDK stand-in: the game's channel keys. */
public class MiAppInfo {
    private String appId;
    private String appKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
