package com.sybevio.app.sdk.framework;

/**
 * Receives the SDK's general results: code 11 when init succeeded, and the area-list codes of
 * PoolAreaUtils.
 */
public interface PoolSDKCallBackListener {
    void poolSdkCallBack(int code, String msg);
}
