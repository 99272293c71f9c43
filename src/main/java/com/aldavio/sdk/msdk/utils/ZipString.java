package com.aldavio.sdk.msdk.utils;

/**
 * The appid and appkey that a config file would hold in hidden form. zipString2Json returns ""
 * for any input, unpacking nothing: the shipped config leaves both keys out, and the appid the
 * game passes to initSDK is the one used.
 */
public class ZipString {

    public static String zipString2Json(String packed) {
        LogUtil.w("隐藏的配置值未解开");
        return "";
    }
}
