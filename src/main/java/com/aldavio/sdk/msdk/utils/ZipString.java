package com.aldavio.sdk.msdk.utils;

/**
 * Unpacks the appid and appkey that a config file holds in hidden form. This build carries no
 * unpacking for them: the shipped config leaves both keys out, and the appid the game passes to
 * initSDK is the one used.
 */
public class ZipString {

    public static String zipString2Json(String packed) {
        LogUtil.w("隐藏的配置值未解开");
        return "";
    }
}
