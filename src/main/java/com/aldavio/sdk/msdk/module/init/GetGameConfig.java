package com.aldavio.sdk.msdk.module.init;

/**
 * The game's appid and channel id (cchid) as the SDK holds them.
 */
public class GetGameConfig {
    private final String appid;
    private final String cchid;

    public GetGameConfig(String appid, String cchid) {
        this.appid = appid;
        this.cchid = cchid;
    }

    public String getAppid() {
        return appid;
    }

    public String getCchid() {
        return cchid;
    }
}
