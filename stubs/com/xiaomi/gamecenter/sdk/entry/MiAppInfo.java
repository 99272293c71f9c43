package com.xiaomi.gamecenter.sdk.entry;

/** Part of the channel SDK stand-in: the game's channel keys, which the stand-in does not need. */
public class MiAppInfo {
    public void setAppId(String appId) {
    }

    public void setAppKey(String appKey) {
    }
}
